package app.metrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for RuStore metrics' recorder callbacks (not served by any registry): plain. */
public final class RecorderCallbackLambda implements Function1<Object, Unit> {
    public final MetricsEventRecorder recorder;
    public final int kind;

    public RecorderCallbackLambda(MetricsEventRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}
