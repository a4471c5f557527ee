/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.interstitial.InterstitialAd (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded interstitial. It has nothing to show: show() reports shown and then dismissed at once,
 * on the main looper, so the action kept for after the ad runs.
 */
public final class InterstitialAd {
    private InterstitialAdEventListener listener;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdEventListener l = listener;
            if (l != null) {
                l.onAdShown();
                l.onAdDismissed();
            }
        });
    }
}
