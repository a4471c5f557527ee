/** Stand-in for Glide's ResourceEncoder under the name the code uses (members renamed). */
package x;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import java.io.File;

public interface n_2 {
    /** encode(data, file, options). */
    boolean d(Object data, File file, Options options);

    /** getEncodeStrategy(options). */
    EncodeStrategy k(Options options);
}
