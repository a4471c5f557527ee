package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public class G0 {
}
