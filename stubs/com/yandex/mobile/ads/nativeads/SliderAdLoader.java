/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.SliderAdLoader (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads slider ads. There is no network: every load reports a slider of one blank ad on the main looper. */
public final class SliderAdLoader {
    private SliderAdLoadListener listener;

    public SliderAdLoader(Context context) {
    }

    public void setSliderAdLoadListener(SliderAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadSlider(NativeAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSliderAdLoaded(new SliderAd());
            }
        });
    }
}
