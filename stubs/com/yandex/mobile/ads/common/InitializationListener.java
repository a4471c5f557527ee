/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.InitializationListener (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** Told when MobileAds.initialize has finished. */
public interface InitializationListener {
    void onInitializationCompleted();
}
