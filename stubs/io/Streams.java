/** okio's public Okio.buffer under the name this project uses. */
package io;

import okio.Okio;
import raw.RawSink;
import raw.RawSource;
import stream.RealSink;
import stream.RealSource;

public final class Streams {
    private Streams() {
    }

    public static RealSource bufferSource(RawSource source) {
        return new RealSource(Okio.buffer(source));
    }

    public static RealSink bufferSink(RawSink sink) {
        return new RealSink(Okio.buffer(sink));
    }
}
