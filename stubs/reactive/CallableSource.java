package reactive;

import kotlin.jvm.functions.Function0;

/** Stand-in for RuStore's Single.fromCallable under its metrics name (not served by any registry). */
public final class CallableSource extends CallableSingle {
    public CallableSource(Function0<?> callable) {
        super(callable);
    }
}
