package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a RuStore lambda (not served by any registry): mode 1 hands the error to
 * a failure listener; mode 0 is the completion call, for which nothing registers.
 */
public final class ListenerAction implements Function1<Object, Object> {
    public final TaskState state;
    public final Throwable error;
    public final int mode;

    public ListenerAction(TaskState state, Throwable error, int mode) {
        this.state = state;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object listener) {
        if (mode == 1) {
            TaskState.Entry entry = (TaskState.Entry) listener;
            if (entry.failure != null) {
                entry.failure.onFailure(error);
            }
        }
        return null;
    }
}
