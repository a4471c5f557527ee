/*
 * Adapts one object, holding an integer [type] and two captured values, to many callback
 * interfaces at once: media3 listener events, track-info factories, a future resolver, a success
 * listener, a stored-value provider and several other callbacks. Only invoke(Any), create and two
 * of the a overloads read [type]; each other override casts [first] and [second] to one fixed pair
 * of types. Every call casts the captured values back and hands them, with the call's own
 * arguments, to a static or instance method. A [type] that does not match the stored values fails
 * only when the callback fires, usually as a cast exception.
 */
package app.callbacks

import android.graphics.drawable.Drawable
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt

import app.delegate.TaskLauncher
import app.listeners.MainActivityHolder

import appupdate.AnalyticsEvent
import appupdate.ProxyAction
import appupdate.ReviewProviderProxy
import appupdate.ServiceAction
import appupdate.ServiceCall
import appupdate.StaticActions
import appupdate.UpdateService

import com.my.target.l_2
import com.my.target.nativeads.NativeAdLoader
import com.my.target.nativeads.NativeBannerAdLoader
import com.my.target.o7_2
import com.my.target.t_2
import com.brilavia.emojistickerspack.adapters.RefreshListener
import com.brilavia.emojistickerspack.screens.MainActivity
import com.brilavia.emojistickerspack.utils.UpdateStartListener
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.evaluable.StoredValueProvider


import internals.PrivateAccess

import media3.TrackInfoFactory

import kotlinx.coroutines.Deferred

import java.util.concurrent.CopyOnWriteArraySet

import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions

import schedulers.TaskScheduling

import taskimpl.ActionTask
import taskimpl.BaseTask
import taskimpl.DerivedTask
import taskimpl.TransformedTask

import tasks.SuccessListener

import tenor.TenorClient

import update.AppUpdateController

import yads.a51
import yads.bk0
import yads.bw0
import yads.ce2
import yads.df0
import yads.f73
import yads.gf0
import yads.gg0
import yads.gm3
import yads.hm1
import yads.ib0
import yads.kf1
import yads.lf1
import yads.m83
import yads.me2
import yads.o20
import yads.r31
import yads.rp2
import yads.rs1
import yads.s41
import yads.xe
import yads.ye0
import yads.ze

// Forwards each callback to one of several captured calls, chosen by [type].
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class MultiCallback(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) : l_2.b, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, TrackInfoFactory<Nothing>, CallbackToFutureAdapter.Resolver<Any?>, SuccessListener, StoredValueProvider, r31, rp2, df0, kf1, lf1 {

    /**
     * Type 20 treats [second] as a String and any other type treats it as an IntArray. Both paths
     * call the same name gf0.a, so the static type of that cast picks the overload.
     */
    override fun a(p0: Int, p1: f73, p2: IntArray): List<*> {
        if (type == 20) return gf0.a(first as ye0?, second as String?, p0, p1, p2)
        return gf0.a(first as ye0?, second as IntArray?, p0, p1, p2)
    }

    /**
     * Bridges a coroutine Deferred in [first] to a CallbackToFutureAdapter future. [second] and
     * the Completer are passed along unchanged. Under the Resolver contract, the returned value
     * serves only as the future's debug label.
     */
    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(first as Deferred<*>?, second, p0)
    }

    /**
     * Looks up the stored value named p0 through ExpressionsRuntimeProvider.a, with [first] as the
     * provider and [second] as the ErrorCollector.
     */
    override fun b(p0: String): Any? {
        return ExpressionsRuntimeProvider.a(first as ExpressionsRuntimeProvider?, second as ErrorCollector?, p0)
    }

    /**
     * Reaches DefaultTrackSelector's private lambdas by name: type 13 uses the video-track lambda
     * and every other type the text-track lambda. [first] and [second] go ahead of p0, p1 and p2,
     * so they must follow that lambda's parameter order.
     */
    override fun create(p0: Int, p1: TrackGroup, p2: IntArray): List<Nothing> {
        if (type == 13) return PrivateAccess.callStatic<Any?>(DefaultTrackSelector::class.java, "lambda\$selectVideoTrack\$1", first, second, p0, p1, p2) as List<Nothing>
        return PrivateAccess.callStatic<Any?>(DefaultTrackSelector::class.java, "lambda\$selectTextTrack\$3", first, second, p0, p1, p2) as List<Nothing>
    }

    /**
     * Delivers one event to listener p0. Types 2, 3 and 5 to 12 replay an AnalyticsListener
     * callback, with [first] as the EventTime and [second] as the payload.
     */
    override fun invoke(p0: Any) {
        when (type) {
            2 -> (p0 as AnalyticsListener).onPlaybackParametersChanged(first as AnalyticsListener.EventTime, second as PlaybackParameters)
            3 -> (p0 as AnalyticsListener).onAvailableCommandsChanged(first as AnalyticsListener.EventTime, second as Player.Commands)
            5 -> (p0 as AnalyticsListener).onAudioAttributesChanged(first as AnalyticsListener.EventTime, second as AudioAttributes)
            6 -> (p0 as AnalyticsListener).onMetadata(first as AnalyticsListener.EventTime, second as Metadata)
            7 -> (p0 as AnalyticsListener).onTracksChanged(first as AnalyticsListener.EventTime, second as Tracks)
            // Types 8 and 11 both reach onCues: 8 passes a cue list and 11 a CueGroup, and the
            // cast on [second] picks the overload.
            8 -> (p0 as AnalyticsListener).onCues(first as AnalyticsListener.EventTime, second as List<androidx.media3.common.text.Cue>)
            9 -> (p0 as AnalyticsListener).onDeviceInfoChanged(first as AnalyticsListener.EventTime, second as DeviceInfo)
            10 -> (p0 as AnalyticsListener).onVideoSizeChanged(first as AnalyticsListener.EventTime, second as VideoSize)
            11 -> (p0 as AnalyticsListener).onCues(first as AnalyticsListener.EventTime, second as CueGroup)
            12 -> (p0 as AnalyticsListener).onTrackSelectionParametersChanged(first as AnalyticsListener.EventTime, second as TrackSelectionParameters)
            // Each remaining branch passes [first] as xe and p0 as ze to ib0.a and differs only in
            // the cast on [second], which picks the overload. A type with no branch, such as 4 or
            // 24, lands in the final branch and must hold an hm1.
            22 -> ib0.a(first as xe?, second as gg0?, p0 as ze?)
            23 -> ib0.a(first as xe?, second as o20?, p0 as ze?)
            25 -> ib0.a(first as xe?, second as rs1?, p0 as ze?)
            26 -> ib0.a(first as xe?, second as List<*>?, p0 as ze?)
            27 -> ib0.a(first as xe?, second as m83?, p0 as ze?)
            28 -> ib0.a(first as xe?, second as ce2?, p0 as ze?)
            else -> ib0.a(first as xe?, second as hm1?, p0 as ze?)
        }
    }

    /**
     * Handles an update-info result, with [first] as the MainActivity, [second] as the controller
     * and p0 as the info. A null info does nothing. Any availability other than 2 only logs that
     * no update was found.
     */
    override fun onSuccess(p0: Any?) {
        val activity = first as MainActivity?
        val appUpdateManager = second as AppUpdateController?
        val appUpdateInfo = p0 as AppUpdateInfo?
        val fragmentManager = MainActivity.fragmentManager
        if (appUpdateInfo != null) {
            Log.d("MainActivity", "Статус обновления: ${appUpdateInfo.updateAvailability}")
            if (appUpdateInfo.updateAvailability == 2) {
                Log.d("MainActivity", "Доступно обновление")
                Log.d("MainActivity", "Начинаем процесс обновления")
                Log.d("MainActivity", "Регистрация слушателя обновлений")
                // Registers the state listener before the start request is built. [second] must be
                // non-null here, or the !! throws. Because the set is copy-on-write, adding to it
                // while it is being iterated does not disturb that iteration.
                val stateUpdateListener = MainActivityHolder(activity, appUpdateManager)
                (appUpdateManager!!.stateListeners as CopyOnWriteArraySet<Any?>).add(stateUpdateListener)
                val appUpdateOptions = AppUpdateOptions.Builder().appUpdateType(0).build()
                val appUpdateServiceLazy = appUpdateManager.serviceLazy as Lazy<*>
                val reviewProvider = appUpdateManager.reviewProvider as ReviewProviderProxy
                // The options are stored before the checks below, so they are set even when a
                // failure task is returned.
                appUpdateManager.updateOptions = appUpdateOptions
                val resultTask: BaseTask
                // Each failure path logs through the review provider and returns an ActionTask of
                // StaticActions (1, 6 or 1, 7) instead of contacting the update service.
                if (appUpdateInfo.updateAvailability != 2) {
                    reviewProvider.logFailure(appUpdateOptions.appUpdateType, "update not available")
                    resultTask = ActionTask(StaticActions(1, 6))
                } else if (appUpdateInfo.isUsed) {
                    reviewProvider.logFailure(appUpdateOptions.appUpdateType, "AppUpdateInfo object is already used. Call the method getAppUpdateInfo() again")
                    resultTask = ActionTask(StaticActions(1, 7))
                } else {
                    val appUpdateType = appUpdateOptions.appUpdateType
                    // An updateStart.request event, with the type's event params, is launched
                    // separately through TaskLauncher with StaticActions.defaultHandler. Its task
                    // is not part of resultTask.
                    val updateStart = AnalyticsEvent("updateStart.request", reviewProvider.eventParams(appUpdateType))
                    val updateStartAction = ProxyAction(reviewProvider, updateStart, 3)
                    val updateStartTask = ActionTask(updateStartAction)
                    val schedulerLazy = TaskScheduling.schedulerLazy
                    TaskLauncher.launch(com.bumptech.glide.d.C(updateStartTask, TaskScheduling.scheduler()), StaticActions.defaultHandler)
                    // With type 0 from the options above: 0 != 1 and 0 != 2, so the first inner
                    // branch runs. It executes a ServiceCall and then chains a ServiceAction on
                    // the same info through TransformedTask.
                    val requestedType = appUpdateOptions.appUpdateType
                    if (requestedType != 1) {
                        if (requestedType != 2) {
                            val value = appUpdateServiceLazy.value as UpdateService
                            val startRequest = value.execute(ServiceCall(value, 2))
                            val startAction = ServiceAction(value, appUpdateInfo, 3)
                            resultTask = com.bumptech.glide.d.C(TransformedTask(startRequest, startAction), TaskScheduling.scheduler())
                        } else {
                            val value = appUpdateServiceLazy.value as UpdateService
                            // For type 2, the service executes a single ServiceAction in mode 2,
                            // and the result is wrapped in DerivedTask.
                            val flexibleTask = com.bumptech.glide.d.C(value.execute(ServiceAction(value, appUpdateInfo, 2)), TaskScheduling.scheduler())
                            resultTask = DerivedTask(flexibleTask, 0)
                        }
                    } else {
                        val value = appUpdateServiceLazy.value as UpdateService
                        // For type 1, the ServiceAction runs as an ActionTask without going
                        // through the service's execute.
                        val updateAction = ServiceAction(value, appUpdateInfo, 1)
                        resultTask = com.bumptech.glide.d.C(ActionTask(updateAction), TaskScheduling.scheduler())
                    }
                }
                // Whichever branch built resultTask, the same two listeners attach to the wrapped
                // task: UpdateStartListener in the first slot and RefreshListener in the second,
                // with null filling the other slot each time.
                val pendingTask = TenorClient.wrap(resultTask)
                pendingTask.addListeners(UpdateStartListener(29), null)
                pendingTask.addListeners(null, RefreshListener(activity, 5))
                // Returning here keeps the no-updates log below for statuses other than 2.
                return
            }
            Log.d("MainActivity", "Обновления не найдены")
        }
    }

    override fun a(p0: Drawable) {
        a51.a(first as a51?, second as s41?, p0)
    }

    /**
     * The ListenerSet iteration-finished hook: reflectively calls the setPlayer lambda of the
     * DefaultAnalyticsCollector in [first]. It passes [second], the listener p0 and the FlagSet of
     * events just delivered. [first] must be non-null.
     */
    override fun invoke(p0: Any, p1: FlagSet) {
        PrivateAccess.call<Any?>(first as DefaultAnalyticsCollector, "lambda\$setPlayer\$1", second, p0, p1)
    }

    /**
     * Type 0 calls the instance method on the NativeAdLoader in [first]; any other type uses the
     * static NativeBannerAdLoader.a. [first] must therefore match [type], and p0 must be a
     * non-null o7_2.
     */
    override fun a(p0: t_2, p1: com.my.target.m_2) {
        if (type == 0) (first as NativeAdLoader).a(second as l_2?, p0 as o7_2, p1)
        else NativeBannerAdLoader.a(first as NativeBannerAdLoader?, second as l_2?, p0 as o7_2, p1)
    }

    /**
     * [first] must be a non-null ib0, because that cast is non-nullable, while p0 may be null.
     */
    override fun a(p0: Any?, p1: bw0) {
        (first as ib0).a(second as me2?, p0 as ze?, p1)
    }

    override fun a(p0: gm3) {
        bk0.a(first as bk0?, second as String?, p0)
    }
}
