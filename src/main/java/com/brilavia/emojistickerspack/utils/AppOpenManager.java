/*
 * Shows an app-open ad when the whole app returns to the foreground after enough trips to the
 * background. ProcessLifecycleOwner delivers app-wide ON_START and ON_STOP events. Each stop bumps
 * a static counter, and each start compares it with openAdsFreq taken from the controller.
 * Activity lifecycle callbacks keep currentActivity pointing at the latest started or resumed
 * screen, which the ad is shown over. fetchAd preloads through AppOpenAdLoader, and isAdAvailable
 * decides whether the stored ad is fresh enough to show.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brilavia.emojistickerspack.AppController;
import com.brilavia.emojistickerspack.R;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

import app.delegate.AppDelegate;
import app.media.DispatchWrapper;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public long lastAdLoadTime = 0;
    public final AdRequestConfiguration adRequestConfig;
    public AppOpenAd appOpenAd = null;
    public final AppOpenAdLoader appOpenAdLoader;
    public Activity currentActivity;
    public boolean isInForeground = false;
    /**
     * Static and only read in this class; while it is true, onStart will not show another ad.
     */
    public static boolean isShowingAd = false;
    /**
     * Static, so the count is shared across instances. It goes up once per app stop and is
     * compared against openAdsFreq at the next start.
     */
    public static int backgroundCounter = 0;
    public final int openAdsFreq;

    public AppOpenManager(AppController controller) {
        this.openAdsFreq = controller.openAdsFreq;
        String adUnitId = controller.getResources().getString(R.string.yandex_open_ad_id);
        this.adRequestConfig = new AdRequestConfiguration.Builder(adUnitId).build();
        this.appOpenAdLoader = new AppOpenAdLoader(controller);
        controller.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle, not an activity, means onStart and onStop fire only
        // when the app as a whole enters or leaves the foreground, not on every screen change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // An ad is requested right away, so one may already be loaded by the first return from the
        // background.
        fetchAd();
        Log.d("AppOpenManager", "AppOpenManager initialized with openAdsFreq=" + openAdsFreq);
    }

    /**
     * Skips the request while a fresh ad is held. Otherwise a new AppDelegate is attached as the
     * load listener before each load.
     */
    public final void fetchAd() {
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "Ad already available, skipping fetch");
            return;
        }
        Log.d("AppOpenManager", "Fetching new ad");
        AppDelegate listener = new AppDelegate(this, 9);
        appOpenAdLoader.setAdLoadListener(listener);
        appOpenAdLoader.loadAd(adRequestConfig);
    }

    /**
     * An ad counts only if it exists and less than 4 * 3,600,000 = 14,400,000 ms have passed since
     * lastAdLoadTime. While lastAdLoadTime is still 0, the elapsed time is far past that window,
     * so any held ad is treated as stale.
     */
    public final boolean isAdAvailable() {
        // Загруженная реклама действительна 4 часа
        boolean isAvailable = appOpenAd != null && (new Date().getTime() - this.lastAdLoadTime) < 4 * 3600000;
        Log.d("AppOpenManager", "isAdAvailable=" + isAvailable + ", mAppOpenAd=" + (appOpenAd != null));
        return isAvailable;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d("AppOpenManager", "onActivityStarted: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d("AppOpenManager", "onActivityResumed: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.d("AppOpenManager", "onActivityPaused: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d("AppOpenManager", "onActivityStopped: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying a background screen does
        // not drop the one in front, and a destroyed activity is not kept.
        if (currentActivity == activity) {
            currentActivity = null;
            Log.d("AppOpenManager", "onActivityDestroyed: currentActivity set to null");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        isInForeground = true;
        Log.d("AppOpenManager", "App came to foreground, backgroundCounter=" + backgroundCounter);

        // Example with openAdsFreq 3: after the first and second stops the counter is 1 and then
        // 2, and each start returns here. After the third stop it is 3, and the start goes on to
        // try an ad.
        if (backgroundCounter < openAdsFreq) {
            return;
        }

        Log.d("AppOpenManager", "Background counter reached threshold, showing ad");

        if (!isInForeground) {
            Log.d("AppOpenManager", "App not in foreground, skipping ad");
            return;
        }

        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad. backgroundCounter=" + backgroundCounter);
            DispatchWrapper adEventListener = new DispatchWrapper(this, 9);
            // With no activity to show over, the counter is zeroed and a fetch is attempted;
            // fetchAd returns at once if the held ad is still fresh.
            if (appOpenAd == null || currentActivity == null) {
                Log.d("AppOpenManager", "Cannot show ad: mAppOpenAd=" + (appOpenAd != null) +
                        ", currentActivity=" + (currentActivity != null));
                backgroundCounter = 0;
                fetchAd();
                return;
            }
            appOpenAd.setAdEventListener(adEventListener);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Cannot show ad: isShowingAd=" + isShowingAd + ", isAdAvailable=" + isAdAvailable());
            // A stale or missing ad triggers a new load. If the only obstacle was an ad already
            // showing, nothing is fetched.
            if (!isAdAvailable()) {
                fetchAd();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        isInForeground = false;
        backgroundCounter++;
        Log.d("AppOpenManager", "App went to background, backgroundCounter=" + backgroundCounter);
    }
}
