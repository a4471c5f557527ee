/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

/** Request settings for native and slider ads: the ad unit id. */
public final class NativeAdRequestConfiguration {
    private final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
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

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
