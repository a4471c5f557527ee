/** Stand-in for the coroutine block of kotlinx-coroutines' combineInternal (internal): only the members this project calls. */
package combine;

import flow.CombineStep;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public class CombineBlock {
    public final Flow[] flows;
    public final CombineStep step;
    public final FlowCollector collector;
    public final Object continuation;

    public CombineBlock(Flow[] flows, CombineStep step, FlowCollector collector, Object continuation) {
        this.flows = flows;
        this.step = step;
        this.collector = collector;
        this.continuation = continuation;
    }
}
