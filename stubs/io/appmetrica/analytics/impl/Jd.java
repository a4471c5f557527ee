package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class Jd {
    public static bl a(G0 value) {
        return null;
    }

    public static bl b(G0 value) {
        return null;
    }
}
