package http2;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.internal.concurrent.TaskQueue;

/**
 * Stand-in for OkHttp's Http2Connection (okhttp3.internal.http2), whose fields the code reads under
 * the names it uses; only the members the code uses.
 */
public class s_2 {
    /** Connection name, used in task names. */
    public String d;
    /** Queue of the writer's tasks. */
    public TaskQueue i;
    /** Push observer. */
    public Object l;
    /** Degraded pings sent, degraded pongs received, and when the pong is due (nanoTime). */
    public long n;
    public long o;
    public long p;
    /** Frame writer. */
    public FrameWriter x;
    /** Ids of push streams not yet answered. */
    public final Set<Integer> z = new LinkedHashSet<>();

    /** Closes the connection with the given codes: here it closes the writer quietly. */
    public void a(c connectionCode, c streamCode, IOException cause) {
        if (x != null) {
            xb.e.b(x);
        }
    }
}
