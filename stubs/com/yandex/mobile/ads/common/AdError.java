/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdError (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** Why a loaded full-screen ad could not be shown. The stand-in ads always show, so nothing creates one here. */
public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
