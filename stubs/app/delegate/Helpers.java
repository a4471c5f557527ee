package app.delegate;

import di.ResultIgnorer;
import kotlin.jvm.functions.Function1;
import observers.CallbackObserver;
import taskimpl.BaseTask;

/**
 * Stand-in for static helpers (RuStore reactive subscribe, Throwable message, Kotlin's
 * addSuppressed; not served by any registry): only the members this project calls.
 */
public final class Helpers {
    private Helpers() {
    }

    /** Subscribes with a success consumer; an error is dropped. */
    public static void subscribe(BaseTask single, Function1<Object, ?> onSuccess) {
        single.subscribe(new CallbackObserver(onSuccess, ResultIgnorer.Companion.getLOG_ERROR()));
    }

    public static String messageOf(Throwable error) {
        return String.valueOf(error.getMessage());
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
