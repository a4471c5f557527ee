package com.vungle.ads.internal;

import android.content.Context;

import common.ResultCallback;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class o_2 {
    public static void a(o_2 initializer, Context context, String appId, ResultCallback callback) {
    }
}
