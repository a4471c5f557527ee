package com.applovin.impl;

import org.json.JSONObject;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class z1 {
    public static void a(z1 target, String name, y1 listener, JSONObject json) {
    }
}
