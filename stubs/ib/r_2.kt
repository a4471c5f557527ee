/** Stand-in for kotlinx-coroutines' internal operator collectors under this name: only the members this project calls. */
package ib

import kotlinx.coroutines.flow.FlowCollector

class r_2(@JvmField val kind: Int, @JvmField val collector: FlowCollector<Any?>, @JvmField val action: Any?) : FlowCollector<Any?> {
    constructor(collector: FlowCollector<Any?>, action: Any?) : this(0, collector, action)

    override suspend fun emit(value: Any?) = collector.emit(value)
}
