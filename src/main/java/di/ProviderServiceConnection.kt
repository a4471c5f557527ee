/*
 * Binds one ServiceConnection per call and sends one request when connected. Kind 0 launches a
 * review flow from a ReviewInfo. Kind 1 sends an analytics event. Here, context carries the event
 * name String and reviewInfo carries the event Map. The two public constructors fix kind and the
 * meaning of these Any-typed fields.
 */
package di

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import analytics.AnalyticsProvider
import analytics.AnalyticsProviderProxy
import callbacks.ErrorCallback
import com.bumptech.glide.d
import errors.SdkError
import kotlin.jvm.internal.Lambda
import app.metrics.MetricsTaskLambda
import ru.rustore.sdk.review.model.ReviewInfo

internal class ProviderServiceConnection private constructor(
    val kind: Int,
    val applicationId: String,
    val context: Any,
    val reviewInfo: Any,
    val onSuccess: Lambda<*>,
    val onError: Lambda<*>,
) : ServiceConnection {
    /**
     * Exceptions in either branch become an SdkError for onError. Only the review branch also
     * calls d.H.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> {
                try {
                    val provider: ReviewProvider? = if (service == null) {
                        null
                    } else {
                        val local = service.queryLocalInterface("ru.vk.store.provider.review.ReviewProvider")
                        if (local is ReviewProvider) local else ReviewProviderProxy(service)
                    }
                    val callback = ReviewCallbackStub(this)
                    // The ReviewInfo travels to the provider as a Bundle beside applicationId.
                    val bundle = (reviewInfo as ReviewInfo).toBundle()
                    (provider as ReviewProviderProxy).launchReviewFlow(bundle, applicationId, callback)
                } catch (ex: Exception) {
                    (onError as ReviewResultHandler).invoke(SdkError(ex.message ?: ""))
                    d.H(context as Context, this)
                }
            }
            else -> {
                try {
                    val provider: AnalyticsProvider? = if (service == null) {
                        null
                    } else {
                        val local = service.queryLocalInterface("ru.vk.store.provider.analytics.AnalyticsProvider")
                        if (local is AnalyticsProvider) {
                            local
                        } else {
                            // Unlike the review branch, this proxy gets its binder assigned after
                            // construction.
                            val proxy = AnalyticsProviderProxy()
                            proxy.remote = service
                            proxy
                        }
                    }
                    val callback = ReviewCallbackStub(this, 0.toByte())
                    val eventName = context as String
                    val eventData = reviewInfo as Map<*, *>
                    // The Bundle is sized to the map. For example, {"screen" to "main"} yields one
                    // string entry, "screen" = "main".
                    val bundle = Bundle(eventData.size)
                    for ((key, value) in eventData) {
                        // A key or value that is not a String or null throws ClassCastException
                        // here, so the event is not sent and onError receives the message.
                        bundle.putString(key as String?, value as String?)
                    }
                    (provider as AnalyticsProviderProxy).sendEvent(applicationId, eventName, bundle, callback)
                } catch (ex: Exception) {
                    (onError as ErrorCallback).invoke(SdkError(ex.message ?: ""))
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                (onError as ReviewResultHandler).invoke(SdkError("onServiceDisconnected"))
                d.H(context as Context, this)
            }
            else -> {
                (onError as ErrorCallback).invoke(SdkError("onServiceDisconnected"))
            }
        }
    }

    /**
     * Kind 0: a Context, the ReviewInfo to launch, a UnitTrigger for success and a
     * ReviewResultHandler for errors.
     */
    constructor(
        context: Context,
        reviewInfo: ReviewInfo,
        applicationId: String,
        onSuccess: UnitTrigger,
        onError: ReviewResultHandler,
    ) : this(0, applicationId, context, reviewInfo, onSuccess, onError)

    /**
     * Kind 1: the event name travels in context and the event map in reviewInfo.
     */
    constructor(
        applicationId: String,
        context: String,
        reviewInfo: Map<String, String>,
        onSuccess: MetricsTaskLambda,
        onError: ErrorCallback,
    ) : this(1, applicationId, context, reviewInfo, onSuccess, onError)
}
