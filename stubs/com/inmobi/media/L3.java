package com.inmobi.media;

/** Stand-in for an InMobi SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class L3 {
    public static void L() {
    }

    public static void N() {
    }

    public static void P() {
    }

    public static void R() {
    }
}
