package storeclient;

import java.util.Map;

/** Stand-in for RuStore's store-client request headers (not served by any registry). */
public final class RequestHeaders {
    public final Map<?, ?> headers;

    public RequestHeaders(Map<?, ?> headers) {
        this.headers = headers;
    }
}
