package io.appmetrica.analytics.impl;

import android.telephony.SubscriptionManager;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class pl {
    public static Object b(SubscriptionManager manager) {
        return null;
    }
}
