/** Stand-in for okio's RealBufferedSource (internal): wraps the served buffered source. */
package stream;

import okio.BufferedSource;

public class RealSource implements Source {
    public final BufferedSource source;

    public RealSource(BufferedSource source) {
        this.source = source;
    }
}
