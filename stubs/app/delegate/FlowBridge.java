package app.delegate;

import di.ResultForwarder;
import di.ResultIgnorer;
import kotlin.jvm.functions.Function1;
import observers.CallbackObserver;
import taskimpl.BaseTask;
import tasks.TaskState;

/**
 * Stand-in for RuStore's bridge from its reactive single to its Task (not served by any registry).
 * The task is completed through the project's SDK code: an AppDelegate completer
 * (failWith/resolveWith) driven by di.ResultForwarder.
 */
public final class FlowBridge {
    private FlowBridge() {
    }

    /** Subscribes to the single and returns the task that completes with its result. */
    public static TaskState observe(BaseTask single) {
        TaskState task = new TaskState();
        AppDelegate completer = new AppDelegate(task, 0);
        single.subscribe(new CallbackObserver(new ResultForwarder(completer, 1), new ResultForwarder(completer, 0)));
        return task;
    }

    /** Subscribes to the single, dropping its result and passing an error to onError. */
    public static void collect(BaseTask single, Function1<Object, ?> onError) {
        single.subscribe(new CallbackObserver(ResultIgnorer.Companion.getIGNORE_RESULT(), onError));
    }
}
