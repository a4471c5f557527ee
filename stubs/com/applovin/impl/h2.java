package com.applovin.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class h2 {
    public static void c(h2 target, Context context, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
