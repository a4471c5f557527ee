/** Stand-in for Glide's ExceptionPassthroughInputStream under the name the code uses: the recorded exception (c). */
package s0;

import java.io.IOException;

public class e {
    public IOException c;
}
