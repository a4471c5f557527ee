package app.delegate;

import kotlin.jvm.functions.Function1;
import observers.CallbackObserver;
import taskimpl.BaseTask;

/** Stand-in for RuStore's fire-and-forget subscribe (not served by any registry). */
public final class TaskLauncher {
    private TaskLauncher() {
    }

    public static void launch(BaseTask single, Function1<Object, ?> onError) {
        single.subscribe(new CallbackObserver(value -> kotlin.Unit.INSTANCE, onError));
    }
}
