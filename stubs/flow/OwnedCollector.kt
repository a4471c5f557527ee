/** Stand-in for the collector of kotlinx-coroutines' take operator (renamed internals): only the members this project calls. */
package flow

import kotlinx.coroutines.flow.FlowCollector

/** Forwards values to collector; consumed counts them, owner marks this collection's abort. */
class OwnedCollector(
    @JvmField val consumed: kotlin.jvm.internal.Ref.IntRef,
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        consumed.element++
        collector.emit(value)
    }
}
