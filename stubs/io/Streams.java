/** okio's public Okio.buffer under the name this project uses. */
package io;

import okio.Okio;
import okio.Sink;
import okio.Source;
import stream.RealSink;
import stream.RealSource;

public final class Streams {
    private Streams() {
    }

    public static RealSource bufferSource(Source source) {
        return new RealSource(Okio.buffer(source));
    }

    public static RealSink bufferSink(Sink sink) {
        return new RealSink(Okio.buffer(sink));
    }
}
