/** Stand-in for the suspend lambda kotlinx-coroutines' combine builds around its transform (internal): only the members this project calls. */
package flow;

import kotlin.jvm.functions.Function3;

public class CombineStep {
    public final Function3 transform;
    public final Object continuation;

    public CombineStep(Function3 transform, Object continuation) {
        this.transform = transform;
        this.continuation = continuation;
    }
}
