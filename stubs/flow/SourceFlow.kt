/** Stand-in for a kotlinx-coroutines upstream flow as an operator collects it (renamed internals): only the members this project calls. */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class SourceFlow : Flow<Any?> {
    companion object {
        /** Collects source into collector. */
        suspend fun collectSource(source: SourceFlow, collector: FlowCollector<Any?>) = source.collect(collector)
    }
}
