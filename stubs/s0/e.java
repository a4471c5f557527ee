/** Stand-in for Glide's ExceptionPassthroughInputStream under its R8 name: the recorded exception (c). */
package s0;

import java.io.IOException;

public class e {
    public IOException c;
}
