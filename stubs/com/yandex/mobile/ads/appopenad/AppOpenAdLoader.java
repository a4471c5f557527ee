/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdLoader (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/** Loads app-open ads. There is no network: every load reports a new ad on the main looper. */
public final class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
