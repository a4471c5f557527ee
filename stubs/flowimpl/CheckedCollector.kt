/** Stand-in for kotlinx-coroutines' SafeCollector (internal): only the members this project calls. */
package flowimpl

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each value to collector, which runs in context. */
class CheckedCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val context: CoroutineContext
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)

    /** Releases the intercepted continuation (nothing is held here). */
    fun releaseIntercepted() {
    }
}
