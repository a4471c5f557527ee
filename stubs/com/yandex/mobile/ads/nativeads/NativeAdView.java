/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdView (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container a native ad is bound to; a plain FrameLayout here. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
