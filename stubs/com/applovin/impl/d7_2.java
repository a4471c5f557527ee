package com.applovin.impl;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class d7_2 {
    public static void c() {
    }
}
