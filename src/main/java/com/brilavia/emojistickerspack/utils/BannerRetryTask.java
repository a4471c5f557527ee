package com.brilavia.emojistickerspack.utils;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Banner retry: posted 5 s after a sticky banner failed to load, it shows a new banner in the same
 * container while the screen is still the current one and not finishing.
 */
public final class BannerRetryTask implements Runnable {
    public final BannerAdListener listener;
    public final AppCompatActivity activity;
    public final RelativeLayout bannerLayout;
    public final int mode;

    public BannerRetryTask(BannerAdListener listener, AppCompatActivity activity, RelativeLayout bannerLayout, int mode) {
        this.listener = listener;
        this.activity = activity;
        this.bannerLayout = bannerLayout;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && listener.adsManager.currentActivity.equals(activity.getClass().getSimpleName())) {
            listener.adsManager.showBannerAd(activity, bannerLayout);
        }
    }
}
