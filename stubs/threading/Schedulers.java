package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for RuStore's reactive schedulers (not served by any registry): one shared pool of
 * daemon threads for background work.
 */
public final class Schedulers {
    private static final ExecutorService BACKGROUND =
            Executors.newCachedThreadPool(new NamedThreadFactory("RuStoreSdk", true));

    private Schedulers() {
    }

    public static Executor background() {
        return BACKGROUND;
    }
}
