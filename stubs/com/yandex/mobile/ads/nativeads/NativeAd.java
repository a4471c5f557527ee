/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAd (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.nativeads;

/** One native ad of a SliderAd; it has no assets here. */
public interface NativeAd {
}
