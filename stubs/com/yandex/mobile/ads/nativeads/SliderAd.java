/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.SliderAd (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

import java.util.Collections;
import java.util.List;

/**
 * A loaded slider: one blank native ad. Binding keeps nothing, so the bound view stays blank. The
 * real bindSliderAd declares a checked NativeAdException; this one throws nothing, as the callers
 * that do not catch it need.
 */
public final class SliderAd {
    private final List<NativeAd> nativeAds = Collections.singletonList(new NativeAd() {
    });

    SliderAd() {
    }

    public void bindSliderAd(NativeAdViewBinder binder) {
    }

    public List<NativeAd> getNativeAds() {
        return nativeAds;
    }
}
