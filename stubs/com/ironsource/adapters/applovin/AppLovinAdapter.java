package com.ironsource.adapters.applovin;

import com.applovin.sdk.AppLovinSdkConfiguration;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class AppLovinAdapter {
    public static void g(AppLovinAdapter adapter, AppLovinSdkConfiguration config) {
    }
}
