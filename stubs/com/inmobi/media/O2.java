package com.inmobi.media;

/** Stand-in for an InMobi SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class O2 {
    public static void a() {
    }
}
