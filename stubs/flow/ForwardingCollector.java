/** Stand-in for kotlinx-coroutines' internal operator collectors (downstream collector, operator kind): only the members this project calls. */
package flow;

public class ForwardingCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public ForwardingCollector(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }
}
