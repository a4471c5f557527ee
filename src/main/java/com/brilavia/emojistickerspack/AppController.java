package com.brilavia.emojistickerspack;

import android.app.Application;
import android.util.Log;

import com.brilavia.emojistickerspack.models.Settings;
import com.brilavia.emojistickerspack.utils.AppOpenManager;
import com.brilavia.emojistickerspack.utils.PrefsManager;
import com.orhanobut.hawk.Hawk;
import com.yandex.mobile.ads.common.MobileAds;

import app.callbacks.ListenerAdapter;
import di.ApiClientHolder;

import java.util.ArrayList;

/**
 * The Application: a process-wide singleton that sets up Hawk (where the sticker packs are
 * stored), the API client's context and the Yandex ads SDK. When the SDK reports it is ready,
 * ListenerAdapter builds the AppOpenManager on this object.
 */
public class AppController extends Application {
    /**
     * Returns to the foreground needed before an app-open ad is shown when the stored settings
     * carry no open_ads_freq (the example of AppOpenManager.onStart): no ad on a cold start and
     * at most every second return.
     */
    public static final int DEFAULT_OPEN_ADS_FREQ = 2;
    private static AppController instance;
    /**
     * Read by AppOpenManager when it is built.
     */
    public int openAdsFreq = DEFAULT_OPEN_ADS_FREQ;
    /**
     * Set by ListenerAdapter.onInitializationCompleted; null until the ads SDK is ready.
     */
    public AppOpenManager appOpenManager;

    /**
     * Null before onCreate has run.
     */
    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiClientHolder.appContext = getApplicationContext();
        Hawk.init(this).build();
        openAdsFreq = readOpenAdsFreq();
        MobileAds.initialize(this, new ListenerAdapter(this, 0));
        Log.d("AppController", "Инициализация Yandex MobileAds SDK, openAdsFreq=" + openAdsFreq);
    }

    /**
     * Called by MainActivity once the splash has stored fresh settings: takes their open_ads_freq
     * for an AppOpenManager built later, and starts loading an app-open ad if the manager exists
     * (it skips the load when a fresh ad is already there).
     */
    public void loadOpenAd() {
        openAdsFreq = readOpenAdsFreq();
        if (appOpenManager != null) {
            appOpenManager.fetchAd();
        } else {
            Log.d("AppController", "AppOpenManager ещё не создан");
        }
    }

    /**
     * open_ads_freq of the stored settings (appSettingsList, saved by the splash), or
     * DEFAULT_OPEN_ADS_FREQ when none are stored or the key is missing.
     */
    private int readOpenAdsFreq() {
        ArrayList settings = PrefsManager.getInstance(this).getSettings();
        if (settings != null && !settings.isEmpty() && ((Settings) settings.get(0)).getOpen_ads_freq() != null) {
            return ((Settings) settings.get(0)).getOpen_ads_freq();
        }
        return DEFAULT_OPEN_ADS_FREQ;
    }
}
