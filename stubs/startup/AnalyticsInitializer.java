package startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for RuStore review's analytics start-up lambda (not served by any registry): plain. */
public final class AnalyticsInitializer implements Function0<Object> {
    public final Object target;
    public final int kind;

    public AnalyticsInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
