package com.my.tracker.obfuscated;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class l2_2 {
    public static void a(l2_2 handler, q2_2 request, Boolean isAnonymous, b3_2 data) {
    }

    public void b(q2_2 request, Boolean isAnonymous, b3_2 data) {
    }
}
