package calls;

import kotlin.jvm.functions.Function0;
import storeclient.RequestHeaders;

/**
 * Stand-in for RuStore's store-client bootstrap request (not served by any registry). The RuStore
 * backend is a host this machine lacks, so no request is made and the answer is empty (null).
 */
public final class ApiCall implements Function0<Object> {
    public final int kind;
    public final Object api;
    public final RequestHeaders headers;

    public ApiCall(int kind, Object api, RequestHeaders headers) {
        this.kind = kind;
        this.api = api;
        this.headers = headers;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
