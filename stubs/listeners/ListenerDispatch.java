package listeners;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for RuStore's task listener dispatch (not served by any registry): runs the action for
 * each listener on the main looper, as a task API does.
 */
public final class ListenerDispatch {
    private ListenerDispatch() {
    }

    public static void dispatch(List<?> listeners, Function1<Object, ?> action) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Object listener : new ArrayList<>(listeners)) {
            handler.post(() -> action.invoke(listener));
        }
    }
}
