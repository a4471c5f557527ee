/** Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private in Glide; members renamed): only the members this project calls. */
package header;

import java.io.IOException;

public interface ByteReader {
    /** getUInt8: one unsigned byte, -1 at the end. */
    int i() throws IOException;

    /** getUInt16: a big-endian unsigned 16-bit value. */
    int a() throws IOException;

    /** skip(4)-style skip: the number of bytes skipped. */
    long g() throws IOException;
}
