/** Stand-in for kotlinx-coroutines' FlowCollector as the code passes it: only the members this project calls. */
package flow;

public interface FlowCollector {
}
