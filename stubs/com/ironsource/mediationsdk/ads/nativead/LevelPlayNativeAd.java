package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo info) {
    }
}
