/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdRequestConfiguration (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** Request settings for full-screen ads (interstitial, app-open): the ad unit id. */
public final class AdRequestConfiguration {
    private final String adUnitId;

    private AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Builds a configuration for one ad unit id. */
    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
