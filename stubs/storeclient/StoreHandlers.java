package storeclient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for RuStore's store-client response handlers (not served by any registry): the mapper
 * passes the response through and the consumer drops it.
 */
public final class StoreHandlers {
    public static final Function1<Object, Object> MAPPER = value -> value;
    public static final Function1<Object, Unit> CONSUMER = value -> Unit.INSTANCE;

    private StoreHandlers() {
    }
}
