package zb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.TaskQueue;

/** Stand-in for OkHttp's TaskQueue.execute helper under the name the code uses. */
public final class b {
    private b() {
    }

    /** Runs block on the queue as a cancelable task named name, without delay. */
    @SuppressWarnings("unchecked")
    public static void b(TaskQueue queue, String name, Function0 block) {
        queue.execute(name, 0L, true, (Function0<Unit>) block);
    }
}
