/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.template.NativeBannerView (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;

/** Ready-made native ad layout. The stand-in ads have no assets, so it stays blank. */
public class NativeBannerView extends FrameLayout {
    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(NativeAd nativeAd) {
    }
}
