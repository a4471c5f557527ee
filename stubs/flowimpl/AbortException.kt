/** Stand-in for kotlinx-coroutines' AbortFlowException (internal): only the members this project calls. */
package flowimpl

import java.util.concurrent.CancellationException

class AbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
