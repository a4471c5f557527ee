/** Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private, members renamed): only the members this project calls. */
package imageheader;

import java.io.IOException;

public interface HeaderReader {
    long skip(long count) throws IOException;

    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(byte[] bytes, int count) throws IOException;
}
