/*
 * Adapts a ReviewResultListener to a no-argument function. Every kind calls onSuccess with Unit,
 * so kind changes nothing that a caller can observe.
 */
package di

import kotlin.jvm.internal.Lambda
import listeners.ReviewResultListener

internal class UnitTrigger(
    val callback: ReviewResultListener,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback.onSuccess(Unit)
            1 -> callback.onSuccess(Unit)
            2 -> callback.onSuccess(Unit)
            else -> callback.onSuccess(Unit)
        }
    }
}
