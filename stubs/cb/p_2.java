package cb;

import java.io.IOException;

import http2.c;
import http2.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for an OkHttp lambda class (Http2Connection writer tasks): only kind 1, the
 * degraded ping, which the code creates.
 */
public final class p_2 implements Function0 {
    /** Payload of a degraded ping in OkHttp. */
    private static final int DEGRADED_PING = 2;

    public final Object target;
    public final int kind;

    public p_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            s_2 connection = (s_2) target;
            try {
                connection.x.g(DEGRADED_PING, 0, false);
            } catch (IOException e) {
                connection.a(c.PROTOCOL_ERROR, c.PROTOCOL_ERROR, e);
            }
        }
        return Unit.INSTANCE;
    }
}
