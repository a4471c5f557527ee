/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.banner.BannerAdSize (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

/** Banner size in dp. A sticky size has its height chosen by the SDK (0 here). */
public final class BannerAdSize {
    private final int widthDp;
    private final int heightDp;

    private BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp, 0);
    }

    public static BannerAdSize inlineSize(Context context, int widthDp, int maxHeightDp) {
        return new BannerAdSize(widthDp, maxHeightDp);
    }
}
