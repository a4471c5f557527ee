/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAd (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded app-open ad. It has nothing to show: show() reports shown and then dismissed at once,
 * on the main looper, so the action kept for after the ad runs.
 */
public final class AppOpenAd {
    private AppOpenAdEventListener listener;

    AppOpenAd() {
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAdEventListener l = listener;
            if (l != null) {
                l.onAdShown();
                l.onAdDismissed();
            }
        });
    }
}
