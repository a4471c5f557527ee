/** Stand-in for the InputStream type Glide's InputStreamRewinder takes (renamed): a stream that supports mark and reset. */
package util;

import java.io.InputStream;

public abstract class MarkStream extends InputStream {
}
