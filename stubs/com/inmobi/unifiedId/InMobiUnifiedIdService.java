package com.inmobi.unifiedId;

/** Stand-in for an InMobi SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class InMobiUnifiedIdService {
    public static void a() {
    }
}
