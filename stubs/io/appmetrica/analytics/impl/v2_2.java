package io.appmetrica.analytics.impl;

import android.app.ActivityManager;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class v2_2 {
    public static Object b(ActivityManager manager) {
        return null;
    }
}
