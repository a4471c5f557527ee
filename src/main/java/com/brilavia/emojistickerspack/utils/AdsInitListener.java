package com.brilavia.emojistickerspack.utils;

import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Listener of AdsManager.initialize: it only logs; the AppOpenManager comes from AppController's
 * own initialisation (ListenerAdapter).
 */
public final class AdsInitListener implements InitializationListener {
    public final int mode;

    public AdsInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializationCompleted() {
        Log.d("AdsManager", "Yandex MobileAds SDK инициализирован");
    }
}
