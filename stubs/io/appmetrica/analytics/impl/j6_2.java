package io.appmetrica.analytics.impl;

import org.json.JSONObject;

/** Stand-in for an AppMetrica internal interface (AppMetrica is not on the class path): only the members this project implements. */
public interface j6_2 {
    JSONObject a(JSONObject first, JSONObject second);
}
