package com.monetization.ads.mediation.banner;

/** Stand-in for Yandex Mobile Ads mediation's MediatedBannerSize (not served by any registry): used only as a type. */
public class MediatedBannerSize {
}
