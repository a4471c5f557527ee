package io.appmetrica.analytics.impl;

import android.app.Activity;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class hn {
    public static Object b(Activity activity) {
        return null;
    }
}
