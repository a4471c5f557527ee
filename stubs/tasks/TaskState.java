package tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import listeners.ListenerDispatch;
import runtime.ResultBox;

/**
 * Stand-in for RuStore's Task (not served by any registry). It is completed once through
 * app.delegate.AppDelegate.failWith/resolveWith; listeners run on the main looper, also when they
 * are added after completion.
 */
public final class TaskState {
    /** Set once on completion; null while the task runs. */
    public ResultBox result;
    /** {@link Entry} pairs of success and failure listeners. */
    public final List<Object> successListeners = new ArrayList<>();
    public final List<Object> completeListeners = new ArrayList<>();

    /** Adds a success and a failure listener; either may be null. */
    public void subscribe(bd.d success, bd.c failure) {
        Entry entry = new Entry(success, failure);
        Object value;
        synchronized (this) {
            if (result == null) {
                successListeners.add(entry);
                return;
            }
            value = result.value;
        }
        ListenerDispatch.dispatch(Collections.singletonList(entry), value instanceof Result.Failure
                ? new ListenerAction(this, ((Result.Failure) value).exception, 1)
                : new TaskAction(this, value));
    }

    /** Same as {@link #subscribe}. */
    public void addListeners(bd.d success, bd.c failure) {
        subscribe(success, failure);
    }

    /** A success listener and a failure listener added together. */
    public static final class Entry {
        public final bd.d success;
        public final bd.c failure;

        Entry(bd.d success, bd.c failure) {
            this.success = success;
            this.failure = failure;
        }
    }
}
