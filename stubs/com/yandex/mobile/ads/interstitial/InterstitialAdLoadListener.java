/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

/** Result of InterstitialAdLoader.loadAd. */
public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError error);
}
