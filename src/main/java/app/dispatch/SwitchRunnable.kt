/*
 * Packs up to four arguments and an integer [selector] into a Runnable whose run() performs one
 * chosen call with them. Each constructor writes its parameters into the four slots in its own
 * order. run() then reads those slots back with the positions and types that [selector]'s branch
 * expects, so a constructor and selector must be paired to agree. The constructors differ only in
 * the static types of some parameters (Context, KeyEvent.Callback, String), and Kotlin overload
 * resolution picks among them at each call site. All fields are final, so running the same
 * instance again repeats the same call.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1_2
import com.applovin.impl.f_2
import com.applovin.impl.h2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.d
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1
import com.applovin.impl.z1
import com.applovin.sdk.AppLovinAd
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ga
import com.ironsource.M2
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.adapters.inmobi.InMobiInitListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.k3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.re
import com.ironsource.te
import com.ironsource.ze
import com.my.target.rb_2
import com.my.target.u5_2
import com.my.target.z2_2
import com.my.tracker.obfuscated.b3_2
import com.my.tracker.obfuscated.e0_2
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.q2_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.obfuscated.w1
import com.my.tracker.obfuscated.y2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.vungle.ads.internal.load.c
import com.vungle.ads.internal.o_2
import com.yandex.div.core.images.DivImageDownloadCallback

import common.ResultCallback

import io.appmetrica.analytics.impl.F0
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Ref.ObjectRef

import org.json.JSONObject

import yads.an1
import yads.fm1
import yads.lh0
import yads.wm1
import yads.zm1

// Runs one of several captured calls, chosen by [selector].
class SwitchRunnable : Runnable {
    /**
     * Picks the branch of run(). Values 0 to 28 each have a branch; any other value runs the final
     * z2_2 call.
     */
    @JvmField
    val selector: Int
    /**
     * The four slots mean different things per selector. For example, selector 5 reads [second] as
     * an h2, [first] as the Context, [fourth] as the observer and [third] as the ViewGroup.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(adapter: IronSourceNativeAdAdapter?, data: JSONObject?, listener: NativeAdSmashListener?, name: String?) {
        // Selector 22 is fixed because this constructor serves only the
        // IronSourceNativeAdAdapter.a branch. That branch reads the JSON from [fourth] and the
        // name from [third], hence this placement.
        selector = 22
        first = adapter
        fourth = data
        second = listener
        third = name
    }

    /**
     * Almost every cast is nullable, so a missing argument reaches the target as null. Only branch
     * 1, the first value in branch 27 and the final branch use non-null casts, which throw on
     * null.
     */
    override fun run() {
        when (selector) {
            0 -> InMobiSdk.a(first as Context?, second as SdkInitializationListener?, third as String?, fourth as JSONObject?)
            // The dispatcher in [first] supplies the window index; [second] is the listener,
            // [third] the period id and [fourth] the load data. All four must be non-null.
            1 -> (second as MediaSourceEventListener).onUpstreamDiscarded((first as MediaSourceEventListener.EventDispatcher).windowIndex, third as MediaSource.MediaPeriodId, fourth as MediaLoadData)
            2 -> InMobiAdapter.e(first as Context?, third as String?, second as InMobiAdapter?, fourth as InMobiInitListener?)
            3 -> b1_2.c(first as b1_2?, second as com.applovin.impl.adview.a_2?, fourth as Activity?, third as String?)
            4 -> f_2.a(first as f_2?, second as f_2.b?, third as String?, fourth as String?)
            5 -> h2.c(second as h2?, first as Context?, fourth as AppLovinFullscreenAdViewObserver?, third as ViewGroup?)
            6 -> l2_2.r(first as AppLovinAdViewEventListener?, second as AppLovinAd?, third as AppLovinAdView?, fourth as AppLovinAdViewDisplayErrorCode?)
            7 -> MaxFullscreenAdImpl.j(second as MaxFullscreenAdImpl?, third as Activity?, first as Context?, fourth as d.b?)
            8 -> MaxFullscreenAdImpl.c(first as MaxFullscreenAdImpl?, third as String?, second as String?, fourth as Activity?)
            9 -> com.applovin.impl.sdk.c.b(first as com.applovin.impl.sdk.c?, second as File?, third as com.applovin.impl.sdk.c.c_2?, fourth as com.applovin.impl.sdk.c.a_2?)
            10 -> ImageViewUtils.c(first as j_2?, third as String?, second as ImageView?, fourth as Uri?)
            11 -> z1.a(first as z1?, third as String?, second as y1?, fourth as JSONObject?)
            // [fourth] must hold a boxed Long here, and branch 14 likewise expects a boxed Boolean
            // in [third].
            12 -> Ga.b(first as Ga?, second as M2?, third as k3_2?, fourth as Long?)
            13 -> ze.b(second as re?, first as Context?, third as te?, fourth as Context?)
            14 -> com.my.tracker.obfuscated.l2_2.a(first as com.my.tracker.obfuscated.l2_2?, second as q2_2?, third as Boolean?, fourth as b3_2?)
            15 -> m0_2.g(second as ArrayList<*>?, third as String?, fourth as m0_2.b?, first as Context?)
            16 -> w0_2.b(first as Context?, second as y2_2?, third as e0_2?, fourth as w1?)
            17 -> PersonalizeApiClient.a(first as PersonalizeApiClient?, second as PersonalizeApiClient.OnCompleteListener?, fourth as PersonalizeRequest?, third as String?)
            18 -> PersonalizeApiClient.c(first as PersonalizeApiClient?, second as PersonalizeApiClient.OnCompleteListener?, third as PersonalizeRequest?, fourth as PersonalizeResponse?)
            19 -> o_2.a(second as o_2?, first as Context?, third as String?, fourth as ResultCallback?)
            // Branches 20 and 21 call different c.b methods with different slot layouts: 20 takes
            // the File from [first], while 21 takes the j_2 from [first].
            20 -> c.b.a(first as File?, second as c.b?, third as com.vungle.ads.internal.downloader.j_2?, fourth as c?)
            21 -> c.b.c(first as com.vungle.ads.internal.downloader.j_2?, second as c?, third as c.b?, fourth as com.vungle.ads.internal.downloader.a_2?)
            22 -> IronSourceNativeAdAdapter.a(first as IronSourceNativeAdAdapter?, fourth as JSONObject?, second as NativeAdSmashListener?, third as String?)
            23 -> LevelPlayNativeAd.b(first as LevelPlayNativeAd?, second as AdapterNativeAdData?, third as AdapterNativeAdViewBinder?, fourth as AdInfo?)
            24 -> F0.a(first as F0?, third as String?, second as String?, fourth as String?)
            25 -> L0.a(first as L0?, third as String?, second as String?, fourth as PluginErrorDetails?)
            // [first] must be a Kotlin Ref.ObjectRef, the box the language uses for a captured
            // mutable local.
            26 -> lh0.a(first as ObjectRef<*>?, second as lh0?, third as String?, fourth as DivImageDownloadCallback?)
            27 -> (first as zm1).a(second as an1?, third as wm1?, fourth as fm1?)
            28 -> rb_2.b(second as rb_2?, third as String?, fourth as u5_2.a_2?, first as Context?)
            else -> (second as z2_2).a(third as String?, fourth as u5_2.a_2?, first as Context?)
        }
    }

    /**
     * Chosen when the second argument is statically a Context, which lands in [first]. Branches 0,
     * 2, 5, 7, 13, 15, 16 and 19 read the Context from that slot.
     */
    constructor(second: Any?, context: Context?, third: Any?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.second = second
        first = context
        this.third = third
        this.fourth = fourth
    }

    /**
     * Chosen when the second argument is statically a KeyEvent.Callback. Any View qualifies, such
     * as the ViewGroup that branch 5 reads from [third] or the AppLovinAdView that branch 6 reads
     * there.
     */
    constructor(second: Any?, callback: KeyEvent.Callback?, context: Context?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.second = second
        third = callback
        first = context
        this.fourth = fourth
    }

    /**
     * The plain layout: each argument goes to the slot of the same name.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Wins over the plain constructor whenever the fourth argument is statically a String, and it
     * stores that String in [third]. For example, SwitchRunnable(a, b, c, "x", 4) gives third =
     * "x" and fourth = c.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, third: String?, selector: Int) {
        this.selector = selector
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * A Context as the last argument lands in [first] and the String in [third], the layout read
     * by branch 28 and the final branch. With a String second and a Context last, this constructor
     * is picked over the one below, so the first argument goes to [second].
     */
    constructor(second: Any?, third: String?, fourth: Any?, context: Context?, selector: Int) {
        this.selector = selector
        this.second = second
        this.third = third
        this.fourth = fourth
        first = context
    }

    /**
     * The String goes to [third] while [second] keeps another value. This fits branches such as 8,
     * 11, 24 and 25, which read their String from [third].
     */
    constructor(first: Any?, third: String?, second: Any?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }
}
