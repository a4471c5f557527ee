package http2;

import java.io.IOException;

/** Stand-in for OkHttp's Http2Stream (okhttp3.internal.http2) under the name the code uses: only the members the code uses. */
public class a0_2 {
    /** The stream's connection. */
    public s_2 c_3;

    /** Closes the stream with the code and cause (no-op here). */
    public void c(c errorCode, IOException cause) {
    }

    /** Closes the stream later with the code (no-op here). */
    public void e(c errorCode) {
    }
}
