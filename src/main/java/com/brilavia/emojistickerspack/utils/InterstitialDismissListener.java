/*
 * Continues the user's action once an interstitial ends, whether it was dismissed or failed to
 * show, by calling the stored callback. It then asks AdsManager to load the next interstitial for
 * the same activity. Clicks, impressions and shown events are ignored.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public final class InterstitialDismissListener implements InterstitialAdEventListener {
    public final Activity activity;
    public final ClickCallback callback;
    public final AdsManager adsManager;

    public InterstitialDismissListener(AdsManager adsManager, ClickCallback clickCallback, Activity activity) {
        this.adsManager = adsManager;
        this.callback = clickCallback;
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        // The callback runs first, so the action has already gone on before the new load is
        // requested.
        this.callback.onClick("");
        this.adsManager.loadInterstitial(this.activity);
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        this.callback.onClick("");
        this.adsManager.loadInterstitial(this.activity);
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public void onAdShown() {
    }
}
