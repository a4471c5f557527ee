package com.mbridge.msdk.config.component.info.provider;

import java.util.Map;

/** Stand-in for a Mintegral SDK internal (not served by any registry): only the members this project calls; no-op. */
public final class a_2 {
    public static void b(Map map) {
    }
}
