package tasks;

import app.metrics.MetricsEventRecorder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for RuStore metrics' recorder task lambda (not served by any registry): plain. */
public final class RecorderTaskLambda implements Function0<Object> {
    public final MetricsEventRecorder recorder;
    public final int kind;

    public RecorderTaskLambda(MetricsEventRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
