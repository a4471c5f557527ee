/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;

/** Result of AppOpenAdLoader.loadAd. */
public interface AppOpenAdLoadListener {
    void onAdLoaded(AppOpenAd appOpenAd);

    void onAdFailedToLoad(AdRequestError error);
}
