/**
 * Stand-in for kotlinx-coroutines' Flow as the code implements it: collect with an
 * explicit continuation, returning COROUTINE_SUSPENDED or a result. Only the members this project
 * calls.
 */
package flow;

import continuations.Continuation;

public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
