/*
 * Adapts a ReviewResultListener to a one-argument function. Kind selects how the argument is cast
 * and which listener method receives it.
 */
package di

import errors.SdkError
import kotlin.jvm.internal.Lambda
import listeners.ReviewResultListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.review.model.ReviewInfo

internal class ReviewResultHandler(
    val callback: ReviewResultListener,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Error kinds. For example, a handler of kind 5 given an SdkError calls onError, while
            // given anything else it throws ClassCastException.
            0, 1, 2, 4, 5, 6, 7, 8, 9 -> {
                callback.onError(p1 as SdkError)
            }
            3 -> {
                callback.onSuccess(p1 as ReviewInfo)
            }
            else -> {
                callback.onSuccess(p1 as AppUpdateInfo)
            }
        }
    }
}
