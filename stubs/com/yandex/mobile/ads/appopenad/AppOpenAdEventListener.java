/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdEventListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/** Events of a shown AppOpenAd. */
public interface AppOpenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
