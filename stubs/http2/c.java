package http2;

import okhttp3.internal.http2.ErrorCode;

/**
 * Stand-in for okhttp3.internal.http2.ErrorCode under the name the code uses: wraps the served enum
 * constants the code names.
 */
public final class c {
    public static final c NO_ERROR = new c(ErrorCode.NO_ERROR);
    public static final c PROTOCOL_ERROR = new c(ErrorCode.PROTOCOL_ERROR);
    public static final c INTERNAL_ERROR = new c(ErrorCode.INTERNAL_ERROR);
    public static final c REFUSED_STREAM = new c(ErrorCode.REFUSED_STREAM);
    public static final c CANCEL = new c(ErrorCode.CANCEL);

    /** The served error code. */
    public final ErrorCode code;

    private c(ErrorCode code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code.toString();
    }
}
