package io.appmetrica.analytics.impl;

import android.app.UiModeManager;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class O7 {
    public static Object a(UiModeManager manager) {
        return null;
    }
}
