package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class l2_2 {
    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code) {
    }
}
