package tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ReviewResultListener;

/**
 * Stand-in for RuStore's analytics start-up body (not served by any registry), run by
 * flows.FlowWrapper: an SDK internal with nothing to start here, so it reports Unit.
 */
public final class AnalyticsInitializer implements Function1<ReviewResultListener, Unit> {
    public final Object target;
    public final int kind;

    public AnalyticsInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ReviewResultListener emitter) {
        emitter.onSuccess(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
