package schedulers;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for RuStore appupdate's scheduler holder (not served by any registry): the shared background pool. */
public final class TaskScheduling {
    public static final Lazy<Executor> schedulerLazy = LazyKt.lazy(threading.Schedulers::background);

    private TaskScheduling() {
    }

    public static Executor scheduler() {
        return schedulerLazy.getValue();
    }
}
