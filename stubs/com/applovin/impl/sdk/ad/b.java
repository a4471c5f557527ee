package com.applovin.impl.sdk.ad;

import com.applovin.impl.y4_2;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class b {
    public static Object a(e ad, y4_2 value) {
        return null;
    }
}
