/** Stand-in for kotlinx-coroutines' ScopeCoroutine (internal): only the members this project calls. */
package jobs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopeCoroutine {
    public final CoroutineContext context;
    public final Continuation continuation;
    public final int kind;

    public ScopeCoroutine(CoroutineContext context, Continuation continuation, int kind) {
        this.context = context;
        this.continuation = continuation;
        this.kind = kind;
    }
}
