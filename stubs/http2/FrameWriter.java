package http2;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.internal.http2.Http2Writer;

/**
 * Stand-in for the writer of OkHttp's Http2Connection (okhttp3.internal.http2.Http2Writer) under
 * the member names the code calls; delegates to the served writer.
 */
public final class FrameWriter implements Closeable {
    public final Http2Writer writer;

    public FrameWriter(Http2Writer writer) {
        this.writer = writer;
    }

    /** Ping frame: payloads and the ack flag. */
    public void g(int payload1, int payload2, boolean ack) throws IOException {
        writer.ping(ack, payload1, payload2);
    }

    /** RST_STREAM frame for the stream. */
    public void h(int streamId, c errorCode) throws IOException {
        writer.rstStream(streamId, errorCode.code);
    }

    /** WINDOW_UPDATE frame for the stream. */
    public void i(int streamId, long increment) throws IOException {
        writer.windowUpdate(streamId, increment);
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
