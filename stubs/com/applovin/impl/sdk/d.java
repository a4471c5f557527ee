package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class d {
    public static void b(d target, c.a_2 listener) {
    }
}
