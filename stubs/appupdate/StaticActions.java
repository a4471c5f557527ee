package appupdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for static RuStore appupdate lambdas (not served by any registry): plain. */
public final class StaticActions implements Function0<Object> {
    /** Error handler for fire-and-forget requests: drops the error. */
    public static final Function1<Object, Unit> defaultHandler = error -> Unit.INSTANCE;

    public final int kind;
    public final int code;

    public StaticActions(int kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
