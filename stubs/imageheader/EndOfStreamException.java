/** Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (package-private): the stream ended. */
package imageheader;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
