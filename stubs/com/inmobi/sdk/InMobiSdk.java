package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for InMobi's InMobiSdk (not served by any registry): only the statics this project calls, under the names it uses; no-ops. */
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
