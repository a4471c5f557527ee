package com.applovin.impl;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class f_2 {
    public static void a(f_2 target, b listener, String first, String second) {
    }

    /** Stand-in for the nested listener type. */
    public static class b {
    }
}
