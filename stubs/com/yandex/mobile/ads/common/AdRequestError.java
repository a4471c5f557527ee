/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdRequestError (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** Why an ad request failed. The stand-in loaders never fail, so nothing creates one here. */
public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
