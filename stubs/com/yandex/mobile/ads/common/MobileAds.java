/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.MobileAds (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Entry point of the ad SDK. There is no network here: initialisation only reports completion. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Reports completion to the listener on the main looper, as the real SDK does after its setup. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationCompleted();
            }
        });
    }
}
