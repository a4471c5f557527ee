/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.SliderAdLoadListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

/** Result of SliderAdLoader.loadSlider. */
public interface SliderAdLoadListener {
    void onSliderAdLoaded(SliderAd sliderAd);

    void onSliderAdFailedToLoad(AdRequestError error);
}
