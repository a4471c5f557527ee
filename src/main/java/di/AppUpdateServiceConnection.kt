/*
 * Binds one ServiceConnection per request and, once a binder arrives, sends a single call chosen
 * by kind. Kind 0 asks the review provider for a review flow. Kinds 1, 2 and every other value
 * send a hand-built Parcel transaction to the app-update provider, each with its own transaction
 * code and callback object. Results arrive later through those callbacks, which hold this
 * connection. Send failures and a lost connection become an SdkError passed to onError, and then
 * the connection goes to d.H with the context.
 */
package di

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import appupdate.AppUpdateCallbackStub
import appupdate.AppUpdateInstallCallback
import appupdate.AppUpdateProviderProxy
import appupdate.AppUpdateProviderStub
import com.bumptech.glide.d
import com.brilavia.emojistickerspack.screens.MainActivity
import errors.SdkError
import kotlin.jvm.internal.Lambda

internal class AppUpdateServiceConnection private constructor(
    val context: Context,
    val applicationId: String,
    val onSuccess: Lambda<*>,
    val onError: Lambda<*>,
    val kind: Int,
) : ServiceConnection {
    /**
     * Runs once the bind succeeds. Every branch catches Exception, so a failed cast, a remote
     * error or a dead binder reaches onError as an SdkError carrying the exception message, or an
     * empty string when the message is null.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> {
                try {
                    // A null binder gives a null provider, and the cast below then throws into the
                    // catch, so it is reported like any other failure.
                    val provider: ReviewProvider? = if (service == null) {
                        null
                    } else {
                        // queryLocalInterface returns an object only when the binder lives in this
                        // process under that descriptor; otherwise the raw binder is wrapped in a
                        // proxy that marshals the calls.
                        val local = service.queryLocalInterface("ru.vk.store.provider.review.ReviewProvider")
                        if (local is ReviewProvider) local else ReviewProviderProxy(service)
                    }
                    // The callback holds this connection so the reply path can reach it after the
                    // call returns.
                    val callback = ReviewCallbackStub(this)
                    (provider as ReviewProviderProxy).requestReviewFlow(applicationId, callback)
                } catch (ex: Exception) {
                    (onError as ReviewResultHandler).invoke(SdkError(ex.message ?: ""))
                    d.H(context, this)
                }
            }
            1 -> {
                try {
                    // Kinds 1, 2 and else differ only in the callback they build and the
                    // transaction code they send, and each pair must stay together.
                    val provider = AppUpdateProviderStub.asInterface(service)
                    val callback = AppUpdateInstallCallback(this, this)
                    val proxy = provider as AppUpdateProviderProxy
                    // Transaction is written directly onto the proxy's remote binder
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        // The interface token goes first and is checked by the receiving side
                        // before it reads anything. The arguments, applicationId and then the
                        // callback binder, must follow in the order that side reads them.
                        data.writeInterfaceToken("ru.vk.store.provider.appupdate.AppUpdateProvider")
                        data.writeString(applicationId)
                        data.writeStrongInterface(callback)
                        // Flags 0 make this a blocking two-way call, so the reply is filled before
                        // transact returns.
                        proxy.remote.transact(3, data, reply, 0)
                        // Rethrows any exception the remote side wrote into the reply, which sends
                        // it to the catch below.
                        reply.readException()
                    } finally {
                        // Recycling in finally returns both parcels to the pool even when transact
                        // or readException throws.
                        reply.recycle()
                        data.recycle()
                    }
                } catch (ex: Exception) {
                    (onError as ReviewResultHandler).invoke(SdkError(ex.message ?: ""))
                    d.H(context as MainActivity, this)
                }
            }
            2 -> {
                try {
                    val provider = AppUpdateProviderStub.asInterface(service)
                    // Kind 2 pairs this callback, built with 0, with code 4; the else branch
                    // builds it with 1 and uses code 2.
                    val callback = AppUpdateCallbackStub(this, this, 0)
                    val proxy = provider as AppUpdateProviderProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("ru.vk.store.provider.appupdate.AppUpdateProvider")
                        data.writeString(applicationId)
                        data.writeStrongInterface(callback)
                        proxy.remote.transact(4, data, reply, 0)
                        reply.readException()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                } catch (ex: Exception) {
                    (onError as ReviewResultHandler).invoke(SdkError(ex.message ?: ""))
                    d.H(context as MainActivity, this)
                }
            }
            else -> {
                try {
                    val provider = AppUpdateProviderStub.asInterface(service)
                    val callback = AppUpdateCallbackStub(this, this, 1)
                    val proxy = provider as AppUpdateProviderProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("ru.vk.store.provider.appupdate.AppUpdateProvider")
                        data.writeString(applicationId)
                        data.writeStrongInterface(callback)
                        proxy.remote.transact(2, data, reply, 0)
                        reply.readException()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                } catch (ex: Exception) {
                    (onError as ReviewResultHandler).invoke(SdkError(ex.message ?: ""))
                    d.H(context as MainActivity, this)
                }
            }
        }
    }

    /**
     * Every kind reports the same "onServiceDisconnected" error and then makes the same d.H call
     * as the failure path.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                (onError as ReviewResultHandler).invoke(SdkError("onServiceDisconnected"))
                d.H(context, this)
            }
            1 -> {
                (onError as ReviewResultHandler).invoke(SdkError("onServiceDisconnected"))
                d.H(context as MainActivity, this)
            }
            2 -> {
                (onError as ReviewResultHandler).invoke(SdkError("onServiceDisconnected"))
                d.H(context as MainActivity, this)
            }
            else -> {
                (onError as ReviewResultHandler).invoke(SdkError("onServiceDisconnected"))
                d.H(context as MainActivity, this)
            }
        }
    }

    /**
     * Kinds 1 and above cast context back to MainActivity, so this constructor supplies a context
     * those branches accept.
     */
    constructor(
        activity: MainActivity,
        applicationId: String,
        onSuccess: Lambda<*>,
        onError: Lambda<*>,
        kind: Int,
    ) : this(activity as Context, applicationId, onSuccess, onError, kind)

    /**
     * Always uses kind 0, the review-flow request.
     */
    constructor(
        context: Context,
        applicationId: String,
        onSuccess: ReviewResultHandler,
        onError: ReviewResultHandler,
    ) : this(context, applicationId, onSuccess, onError, 0)
}
