package scheduling;

import java.util.concurrent.Executor;

/** Stand-in for RuStore's io scheduler (not served by any registry): the shared background pool. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Executor io() {
        return threading.Schedulers.background();
    }
}
