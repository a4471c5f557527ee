package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;
import com.vungle.ads.internal.util.k_2;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class p_2 {
    private p_2() {
    }

    public static void b() {
    }

    public static void c(Sdk$SDKMetric.b metric, long value, k_2 logEntry, String metaData) {
    }
}
