/** Stand-in for okio's RealBufferedSink (internal): wraps the served buffered sink. */
package stream;

import okio.BufferedSink;

public class RealSink implements Sink {
    public final BufferedSink sink;

    public RealSink(BufferedSink sink) {
        this.sink = sink;
    }
}
