package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Stand-in for RuStore metrics' error lambda (not served by any registry): drops the error. */
public class ErrorCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public ErrorCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Object error) {
        return Unit.INSTANCE;
    }
}
