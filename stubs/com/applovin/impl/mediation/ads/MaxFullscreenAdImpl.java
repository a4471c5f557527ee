package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.mediation.d;

/** Stand-in for AppLovin's MaxFullscreenAdImpl (not served by any registry): only the statics this project calls, under the names it uses; no-ops. */
public class MaxFullscreenAdImpl {
    public static void c(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {
    }

    public static void j(MaxFullscreenAdImpl ad, Activity activity, Context context, d.b listener) {
    }
}
