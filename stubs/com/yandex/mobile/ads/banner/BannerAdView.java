/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.banner.BannerAdView (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * Banner view. There is no network: every load reports a loaded ad on the main looper and the view
 * stays blank. A destroyed view reports nothing.
 */
public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize adSize) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Stops all further events. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
