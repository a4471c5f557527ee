/** Stand-in for Glide's BitmapEncoder under the name the code uses (members renamed): only the members this project calls. */
package g0;

import com.bumptech.glide.load.Options;

import java.io.File;

public class b {
    /** encode(resource, file, options). */
    public boolean d(Object resource, File file, Options options) {
        return false;
    }
}
