/** Stand-in for static helpers under the name the code uses (Kotlin Result helpers and others): only the members this project calls. */
package com.bumptech.glide;

public final class e {
    private e() {
    }

    /** Kotlin's createFailure: boxes the throwable as a failed Result value. */
    public static Object k(Throwable throwable) {
        return kotlin.ResultKt.createFailure(throwable);
    }

    /** datatransport Logging.d: logs the formatted message at debug level under tag p(tag). */
    public static void l(String tag, String format, Object arg) {
        String logTag = p(tag);
        if (android.util.Log.isLoggable(logTag, 3)) {
            android.util.Log.d(logTag, String.format(format, arg));
        }
    }

    /** datatransport Logging.getTag: the SDK's log tag for tag. */
    public static String p(String tag) {
        return "TransportRuntime." + tag;
    }
}
