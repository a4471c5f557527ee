package schedulers;

import java.util.concurrent.Executor;

/** Stand-in for RuStore metrics' scheduler provider (not served by any registry): the shared background pool. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Executor background() {
        return threading.Schedulers.background();
    }
}
