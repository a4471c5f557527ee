package xb;

import java.io.Closeable;

/** Stand-in for OkHttp's internal util class under the name the code uses: only closeQuietly ({@code b}). */
public final class e {
    private e() {
    }

    /** Closes the given closeable, ignoring any non-fatal exception. */
    public static void b(Closeable closeable) {
        okhttp3.internal._UtilCommonKt.closeQuietly(closeable);
    }
}
