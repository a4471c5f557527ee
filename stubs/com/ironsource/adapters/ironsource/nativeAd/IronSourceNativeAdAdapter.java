package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String name) {
    }
}
