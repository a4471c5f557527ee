/** Stand-in for kotlinx-coroutines' internal SubscribedFlowCollector under the name the code uses: only the members this project calls. */
package ib

import kotlinx.coroutines.flow.FlowCollector

class c1(@JvmField val collector: FlowCollector<Any?>, @JvmField val action: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
