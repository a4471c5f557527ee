package http2;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for OkHttp's Http2Reader (okhttp3.internal.http2) under the name the code uses: only the members the code uses. */
public class w_2 implements Closeable {

    /** Reads the next frame for handler; false when there is none (always, here). */
    public boolean a(boolean requireSettings, Object handler) throws IOException {
        return false;
    }

    @Override
    public void close() throws IOException {
    }
}
