package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for InMobi's InMobiSdk (not served by any registry): only the R8-named statics this project calls; no-ops. */
public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void a(Context context, String accountId, SdkInitializationListener listener, long startTime) {
    }

    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
    }

    public static void b() {
    }
}
