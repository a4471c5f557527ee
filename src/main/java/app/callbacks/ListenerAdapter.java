/*
 * Adapts one stored object to many callback interfaces from media, input, ad, billing and task
 * libraries, so a single instance can be handed to whichever API needs a listener. The constructor
 * stores a target and a kind code. Each callback casts target to the type it expects and forwards
 * its arguments. Callbacks with several cases switch on kind and send any unmatched kind to their
 * default branch. Callers must pair kind and target consistently, because a mismatched target only
 * fails with ClassCastException when that callback fires. Several forwards reach private members
 * by name through PrivateAccess.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.impl.sdk.ad.e;
import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.d;
import com.applovin.impl.y4_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.adapters.applovin.AppLovinAdapter;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.l_2;
import com.my.target.m_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.target.o7_2;
import com.my.target.t4_2;
import com.my.target.t_2;
import com.my.target.v7_2;
import com.my.target.x0_2;
import com.my.target.y7_2;
import com.my.tracker.obfuscated.b3_2;
import com.my.tracker.obfuscated.e0_2;
import com.my.tracker.obfuscated.i0_2;
import com.my.tracker.obfuscated.l2_2;
import com.my.tracker.obfuscated.m0_2;
import com.my.tracker.obfuscated.n0_2;
import com.my.tracker.obfuscated.q2_2;
import com.my.tracker.obfuscated.z2_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.services.core.webview.WebView;
import com.brilavia.emojistickerspack.AppController;
import com.brilavia.emojistickerspack.utils.AppOpenManager;
import com.yandex.mobile.ads.common.InitializationListener;

import com.google.gson.reflect.TypeToken;

import internals.PrivateAccess;

import media3.SeekTimestampConverter;
import media3.TrackInfoFactory;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import listeners.AdapterListener;

import subtitles.CueReceiver;

import handlers.AdapterHandler;

// Shared callback object; kind selects which target call each callback forwards to.
public final class ListenerAdapter implements l_2.b,
                                              v7_2.b,
                                              InputConnectionCompat.OnCommitContentListener,
                                              CancellationSignal.OnCancelListener,
                                              ListenerSet.Event,
                                              ListenerSet.IterationFinishedEvent,
                                              AdapterHandler,
                                              TrackInfoFactory,
                                              TrackSelectionUtil.AdaptiveTrackSelectionFactory,
                                              SeekTimestampConverter,
                                              AdapterListener,
                                              Consumer,
                                              x0_2.a_2,
                                              InitializationListener,
                                              Function,
                                              c.b,
                                              ObjectConstructor,
                                              AppLovinSdk.SdkInitializationListener,
                                              OnCompleteListener,
                                              z2_2,
                                              SkuDetailsResponseListener,
                                              e0_2.c,
                                              OnApplyWindowInsetsListener,
                                              OnSuccessListener {

    // Fixed at construction and read only by the switching callbacks; each maps every value
    // outside its listed cases to its default branch, so accept with kind 7, for example, delivers
    // cues to a CueReceiver.
    public final int kind;
    // Receiver of every forwarded call; its runtime type must match what the callback that
    // actually fires casts it to.
    public final Object target;

    // Takes target first and kind second, the reverse of field order; nothing is checked here, so
    // a wrong pairing only shows when a callback runs.
    public ListenerAdapter(Object obj, int k) {
        kind = k;
        target = obj;
    }

    // Forwards to PromoCardRecyclerView.a whatever the kind.
    @Override
    public void a() {
        ((PromoCardRecyclerView) target).a();
    }

    @Override
    public void accept(Object value) {
        // Kind 13 calls the target's private method by name with the consumed value; any other
        // kind treats the value as CuesWithTiming and passes it to the target as a CueReceiver.
        switch (kind) {
            case 13:
                PrivateAccess.call(target, "lambda$parseAndWriteToOutput$0", value);
                break;
            default:
                ((CueReceiver) target).onCues((CuesWithTiming) value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        // Kind 12 runs the target's private modifyTrack on the value and returns its result; other
        // kinds pass target and value to a static helper in the ad package and return what it
        // gives back.
        switch (kind) {
            case 12:
                return PrivateAccess.call(target, "modifyTrack", value);
            default:
                return com.applovin.impl.sdk.ad.b.a((e) target, (y4_2) value);
        }
    }

    @Override
    public Object construct() {
        // Both branches build a fresh ConstructorConstructor with no instance creators and no
        // reflection filters, ask it for a constructor of one class and build a single new
        // instance. Kind 19 uses the class that declares the stored Constructor; any other kind
        // expects the target itself to be a Class.
        switch (kind) {
            case 19:
                return new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()).get(TypeToken.get(((Constructor<?>) target).getDeclaringClass())).construct();
            default:
                return new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()).get(TypeToken.get((Class<?>) target)).construct();
        }
    }

    // Delegates to a private static method of DefaultTrackSelector, passing target ahead of the
    // track type, group and support array, and returns its list unchanged.
    @Override
    public List create(int trackType, TrackGroup group, int[] support) {
        return PrivateAccess.callStatic(DefaultTrackSelector.class, "lambda$selectImageTrack$4", target, trackType, group, support);
    }

    // Looks up the private method on the target by name, so the target must be an instance of the
    // class that declares it.
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return PrivateAccess.call(target, "lambda$createTrackSelections$0", definition);
    }

    @Override
    public void invoke(Object listener) {
        // The listener is the one ListenerSet is currently visiting. Kind 5 reports the stored
        // Tracks through onTracksChanged; any other kind treats target as MediaMetadata for
        // onMediaMetadataChanged.
        switch (kind) {
            case 5:
                ((Player.Listener) listener).onTracksChanged((Tracks) target);
                break;
            default:
                ((Player.Listener) listener).onMediaMetadataChanged((MediaMetadata) target);
                break;
        }
    }

    // Runs after a ListenerSet iteration; wraps the collected flag set in Player.Events so the
    // listener sees all flags from that iteration together, with the target reported as the
    // player.
    @Override
    public void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((SimpleBasePlayer) target, new Player.Events(flags));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 27 hands view and insets to the AndroidWebViewContainer helper; every other kind
        // goes to the WebView helper, and that helper's return becomes the result.
        switch (kind) {
            case 27:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) target, v, insets);
            default:
                return WebView.a((WebView) target, v, insets);
        }
    }

    // Cancelling the signal cancels the held operation.
    @Override
    public void onCancel() {
        ((SpecialEffectsController.Operation) target).cancel();
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The result is unboxed from Boolean, so a null from the private static method would throw
        // NullPointerException here.
        return PrivateAccess.<Boolean>callStatic(InputConnectionCompat.class, "lambda$createOnCommitContentListenerUsingPerformReceiveContent$0", target, inputContentInfo, flags, opts);
    }

    @Override
    public void onComplete(Task task) {
        // Task completion fires on success, failure and cancellation alike, and the finished task
        // goes to the static handler with the target in every case.
        i0_2.b.b((i0_2.c) target, task);
    }

    @Override
    public void onInitializationCompleted() {
        AppController controller = (AppController) target;
        Log.d("AppController", "Yandex MobileAds SDK initialized successfully");
        // The app open manager is created only here, so appOpenManager stays unset until the SDK
        // reports initialization.
        controller.appOpenManager = new AppOpenManager(controller);
        Log.d("AppController", "AppOpenManager initialized");
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        // Forwards the configuration together with the adapter to its static handler.
        AppLovinAdapter.g((AppLovinAdapter) target, config);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List detailsList) {
        // Passes the billing result and list through unchecked, together with the target.
        m0_2.a((m0_2) target, result, detailsList);
    }

    @Override
    public void onSuccess(Object res) {
        // The success value is cast to AppSetIdInfo before forwarding; any other result type
        // throws ClassCastException.
        com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) target, (AppSetIdInfo) res);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a seek time in microseconds to a sample number from the stream's sample rate,
        // kept within the stream's length; 1,000,000 us at 44,100 Hz gives sample 44,100.
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    @Override
    public void a(c.a_2 listener) {
        // Forwards the listener to the static d.b with the target.
        d.b((d) target, listener);
    }

    @Override
    public void a(t_2 ad, m_2 vastRequest) {
        // Kinds 0 to 2 pick a native ad type and cast the ad to match it; any other kind treats
        // target as BaseInterstitialAd. Kind 2 goes through a static call rather than an instance
        // method.
        switch (kind) {
            case 0:
                ((NativeAd) target).a((o7_2) ad, vastRequest);
                break;
            case 1:
                ((NativeAppwallAd) target).a((y7_2) ad, vastRequest);
                break;
            case 2:
                NativeBannerAd.a((NativeBannerAd) target, (o7_2) ad, vastRequest);
                break;
            default:
                ((BaseInterstitialAd) target).a((t4_2) ad, vastRequest);
                break;
        }
    }

    @Override
    public void a(Object re, Object isAnonymous, Object sd) {
        ((l2_2) target).b((q2_2) re, (Boolean) isAnonymous, (b3_2) sd);
    }

    @Override
    public void a(List units) {
        ((n0_2) target).b(units);
    }
}
