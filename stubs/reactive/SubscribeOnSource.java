package reactive;

import app.metrics.MetricsTaskLambda;

import java.util.concurrent.Executor;

import taskimpl.BaseTask;

/**
 * Stand-in for RuStore's subscribeOn single (not served by any registry): subscribes to
 * {@link #source} on {@link #scheduler}, through the SDK lambda kind 2 (app.metrics.MetricsTaskLambda).
 */
public final class SubscribeOnSource extends BaseTask {
    public final BaseTask source;
    public final Executor scheduler;

    public SubscribeOnSource(BaseTask source, Executor scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        scheduler.execute(() -> new MetricsTaskLambda(2, this, observer).invoke());
    }
}
