/** Stand-in for kotlinx-coroutines' FlowCollector as R8-compiled code passes it: only the members this project calls. */
package flow;

public interface FlowCollector {
}
