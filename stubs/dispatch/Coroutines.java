/** Stand-in for kotlinx-coroutines' startUndispatchedOrReturn (internal): only the members this project calls. */
package dispatch;

import combine.CombineBlock;
import jobs.ScopeCoroutine;

public final class Coroutines {
    private Coroutines() {
    }

    /** Runs block in coroutine until its first suspension; the stand-in runs nothing and returns null. */
    public static Object startUndispatched(ScopeCoroutine coroutine, Object receiver, CombineBlock block) {
        return null;
    }
}
