/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.interstitial.InterstitialAdEventListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/** Events of a shown InterstitialAd. */
public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
