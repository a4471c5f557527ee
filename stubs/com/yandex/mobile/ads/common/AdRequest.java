/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdRequest (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** A banner ad request; it carries no targeting data here. */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
