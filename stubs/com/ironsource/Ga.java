package com.ironsource;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class Ga {
    public static void b(Ga target, M2 first, k3_2 second, Long time) {
    }
}
