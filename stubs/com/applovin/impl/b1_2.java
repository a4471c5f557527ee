package com.applovin.impl;

import android.app.Activity;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class b1_2 {
    public static void c(b1_2 target, com.applovin.impl.adview.a_2 ad, Activity activity, String tag) {
    }
}
