package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica internal interface (AppMetrica is not on the class path): only the members this project implements. */
public interface Sd {
    bl a(G0 value);
}
