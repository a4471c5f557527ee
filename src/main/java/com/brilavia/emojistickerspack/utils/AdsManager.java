/*
 * Keeps one app-wide manager for Yandex Mobile Ads banners and interstitials. Banner calls take
 * the shared lock, replace any existing banner with a new BannerAdView sized to the given
 * container, and record the owning screen's simple class name in currentActivity. destroyBannerFor
 * tears the banner down only while that name still matches, so a closing screen cannot remove a
 * banner that a newer screen has taken over. Interstitial calls count clicks against the
 * inter_clicks value of the first stored Settings. They either let the action through at once or
 * show the ad, and InterstitialDismissListener continues the action and reloads afterwards.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Settings;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public final class AdsManager {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile AdsManager instance;
    /**
     * Guards instance creation and also every read and write of currentBanner and currentActivity.
     */
    public static final Object lock = new Object();
    /**
     * Static and reassigned by the constructor; showInterstitial reads the click threshold from
     * it.
     */
    public static PrefsManager settingsStore;
    public final Context appContext;
    public BannerAdView bannerView;
    /**
     * Simple class name of the screen that owns the banner, or "" when none does.
     */
    public volatile String currentActivity = "";
    public BannerAdView currentBanner;
    /**
     * Handler() binds to the looper of the thread that builds the manager, so the first
     * getInstance call must come from a thread with a looper, such as the main thread.
     */
    public final Handler handler = new Handler();
    public InterstitialAd interstitialAd;
    public InterstitialAdLoader interstitialLoader;
    // Clicks counted since the last interstitial attempt
    public static int interstitialClicks = 0;

    public AdsManager(Context context) {
        // The application context outlives any screen, so the singleton does not keep an activity
        // alive.
        this.appContext = context.getApplicationContext();
        AdsManager.settingsStore = PrefsManager.getInstance(context);
    }

    /**
     * Double-checked locking: only the first caller's context is used, and later arguments are
     * ignored.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdsManager(context);
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        if (context == null) {
            Log.e("AdsManager", "initializeAds: Context is null");
            return;
        }
        try {
            // Errors from SDK start-up are logged and swallowed, so the app keeps running without
            // ads.
            MobileAds.initialize(context, new AdsInitListener(9));
        } catch (Exception e) {
            Log.e("AdsManager", "initializeAds: Error initializing Yandex SDK", e);
        }
    }

    /**
     * Each call replaces the previous loader, built on the application context so the singleton
     * keeps no activity. The activity supplies the ad unit id string.
     */
    public void loadInterstitial(final Activity activity) {
        this.interstitialLoader = new InterstitialAdLoader(this.appContext);
        this.interstitialLoader.setAdLoadListener(new app.delegate.AppDelegate(this, 8));
        this.interstitialLoader.loadAd(new AdRequestConfiguration.Builder(activity.getString(R.string.interstitial_ad_id)).build());
    }

    public void destroyBannerFor(String str) {
        Log.d("AdsManager", "onDestroy: Очистка ресурсов AdsManager для " + str);
        synchronized (lock) {
            // Only the owner may tear down; if another screen has since called setCurrentActivity,
            // nothing happens.
            if (this.currentActivity.equals(str)) {
                if (this.currentBanner != null) {
                    this.currentBanner.destroy();
                    // The view is also detached so the destroyed banner does not linger in its old
                    // container.
                    if (this.currentBanner.getParent() != null) {
                        ((ViewGroup) this.currentBanner.getParent()).removeView(this.currentBanner);
                    }
                    this.currentBanner = null;
                }
                // Ownership is cleared even when there was no banner to destroy.
                this.currentActivity = "";
            }
        }
    }

    public void setCurrentActivity(String str) {
        synchronized (lock) {
            Log.d("AdsManager", "setCurrentActivity: " + str);
            this.currentActivity = str;
        }
    }

    public void showBannerAd(AppCompatActivity appCompatActivity, RelativeLayout relativeLayout) {
        try {
            Log.d("AdsManager", "showBannerAd: Инициализация баннера для " + appCompatActivity.getClass().getSimpleName() + ", isDestroy=false");
            // setCurrentActivity also locks on lock; Java monitors are reentrant, so the nested
            // call does not block.
            synchronized (lock) {
                if (appCompatActivity.isFinishing()) {
                    Log.d("AdsManager", "showBannerAd: Активность null или уничтожается");
                    return;
                }
                // Ownership moves to this screen before the container check, so a null container
                // still claims the banner slot.
                setCurrentActivity(appCompatActivity.getClass().getSimpleName());
                if (relativeLayout == null) {
                    Log.d("AdsManager", "showBannerAd: Container is null");
                    return;
                }
                String adUnitId = appCompatActivity.getString(R.string.banner_view_id);
                // An empty ad unit id hides the container instead of requesting an ad that cannot
                // load.
                if (TextUtils.isEmpty(adUnitId)) {
                    Log.d("AdsManager", "showBannerAd: Пустой adUnitId");
                    relativeLayout.setVisibility(View.GONE);
                    return;
                }
                // Any earlier banner, possibly from another screen, is destroyed first, so only
                // one banner exists at a time.
                if (this.currentBanner != null) {
                    this.currentBanner.destroy();
                    if (this.currentBanner.getParent() != null) {
                        ((ViewGroup) this.currentBanner.getParent()).removeView(this.currentBanner);
                    }
                    this.currentBanner = null;
                }
                relativeLayout.removeAllViews();
                relativeLayout.setVisibility(View.VISIBLE);
                this.currentBanner = new BannerAdView(appCompatActivity);
                this.currentBanner.setAdUnitId(adUnitId);
                // Example: before layout the width is 0, so on a 1080 px screen with density 2.75
                // the size is round(1080 / 2.75) = 393 dp.
                DisplayMetrics displayMetrics = this.appContext.getResources().getDisplayMetrics();
                int width = relativeLayout.getWidth();
                // Banner width in dp: the container's width, or the screen width if not laid out yet
                this.currentBanner.setAdSize(BannerAdSize.stickySize(this.appContext, Math.round((width == 0 ? displayMetrics.widthPixels : width) / displayMetrics.density)));
                relativeLayout.addView(this.currentBanner);
                // BannerAdListener gets this manager, the activity and the container to react to
                // load events.
                this.currentBanner.setBannerAdEventListener(new BannerAdListener(this, appCompatActivity, relativeLayout));
                this.currentBanner.loadAd(new AdRequest.Builder().build());
                Log.d("AdsManager", "showBannerAd: Запрос на загрузку баннера отправлен для " + this.currentActivity);
            }
        } catch (Exception e) {
            Log.e("AdsManager", "Error showing banner: " + e.getMessage());
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showInterstitial(Activity activity, ClickCallback clickCallback) {
        // Example with inter_clicks 3: calls one to three raise the counter to 3 and go straight
        // to the callback; the fourth finds 3 == 3, resets the counter and tries the ad, so an ad
        // comes on every fourth call.
        if (interstitialClicks == ((Settings) AdsManager.settingsStore.getSettings().get(0)).getInter_clicks()) {
            interstitialClicks = 0;
            // With no stored ad the action proceeds at once and a new load starts instead.
            if (this.interstitialAd != null) {
                // The callback is not called here; the listener calls it when the ad is dismissed
                // or fails to show.
                this.interstitialAd.setAdEventListener(new InterstitialDismissListener(this, clickCallback, activity));
                // Clears every pending message and runnable on this handler before the ad takes
                // the screen.
                this.handler.removeCallbacksAndMessages(null);
                this.interstitialAd.show(activity);
                return;
            } else {
                clickCallback.onClick("");
                loadInterstitial(activity);
                return;
            }
        }
        interstitialClicks++;
        clickCallback.onClick("");
    }

    /**
     * The names StickerDetailsActivity uses: showBanner is showBannerAd, resumeAds marks the screen
     * as the one that holds the banner (setCurrentActivity), destroyAds is destroyBannerFor, and
     * showAd is showInterstitial.
     */
    public void showBanner(AppCompatActivity appCompatActivity, RelativeLayout relativeLayout) {
        showBannerAd(appCompatActivity, relativeLayout);
    }

    public void resumeAds(String str) {
        setCurrentActivity(str);
    }

    public void destroyAds(String str) {
        destroyBannerFor(str);
    }

    public void showAd(Activity activity, ClickCallback clickCallback) {
        showInterstitial(activity, clickCallback);
    }
}
