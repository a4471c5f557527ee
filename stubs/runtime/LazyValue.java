package runtime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin.Lazy under an R8 name whose value the code reads as getValue(): wraps the
 * served Lazy.
 */
public final class LazyValue {
    private final Lazy<?> lazy;

    public LazyValue(Function0<?> initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
