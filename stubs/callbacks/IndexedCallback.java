package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import state.StateBox;

/**
 * Stand-in for a RuStore appupdate lambda (not served by any registry): kind 27 stores
 * each install state it gets in its state box.
 */
public final class IndexedCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 27) {
            ((StateBox) target).setValue(value);
        }
        return Unit.INSTANCE;
    }
}
