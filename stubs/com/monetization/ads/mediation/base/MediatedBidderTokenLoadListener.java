package com.monetization.ads.mediation.base;

/** Stand-in for Yandex Mobile Ads mediation's MediatedBidderTokenLoadListener (not served by any registry): used only as a type. */
public interface MediatedBidderTokenLoadListener {
}
