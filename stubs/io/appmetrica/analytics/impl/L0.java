package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public class L0 {
    public static void a(L0 reporter, String first, String second, PluginErrorDetails details) {
    }
}
