package io.appmetrica.analytics.impl;

import org.json.JSONObject;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class xo {
    public static JSONObject a(JSONObject first, JSONObject second) {
        return null;
    }
}
