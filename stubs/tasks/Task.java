package tasks;

/**
 * Stand-in for okhttp3.internal.concurrent.Task (renamed): the served class, cancelable, with
 * runOnce passed on as {@link #execute()}.
 */
public abstract class Task extends okhttp3.internal.concurrent.Task {

    protected Task(String name) {
        super(name, true);
    }

    /** Runs the task once; returns the delay in nanoseconds until the next run, or -1 for none. */
    public abstract long execute();

    @Override
    public final long runOnce() {
        return execute();
    }
}
