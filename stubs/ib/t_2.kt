/** Stand-in for kotlinx-coroutines' internal operator collector under this name: only the members this project calls. */
package ib

import kotlinx.coroutines.flow.FlowCollector

class t_2(@JvmField val state: Any?, @JvmField val collector: FlowCollector<Any?>, @JvmField val action: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
