/** Stand-in for Glide's Encoder (renamed; Glide's StreamEncoder implements it): only the members this project calls. */
package encoding;

import java.io.File;

public interface FileEncoder {
    boolean encodeToFile(Object data, File file, EncodeOptions options);
}
