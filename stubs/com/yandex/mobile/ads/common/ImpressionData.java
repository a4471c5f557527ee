/** Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.ImpressionData (not served by any registry): only the members this project calls. */
package com.yandex.mobile.ads.common;

/** Impression details passed to ad event listeners; the project reads none of them. */
public interface ImpressionData {
}
