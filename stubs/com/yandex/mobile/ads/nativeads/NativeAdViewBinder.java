/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdViewBinder (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

/** Says which views show a native ad's assets; the stand-in ads have none, so it holds nothing. */
public final class NativeAdViewBinder {
    private NativeAdViewBinder() {
    }

    /** Builds a binder for one NativeAdView. */
    public static final class Builder {
        public Builder(NativeAdView nativeAdView) {
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder();
        }
    }
}
