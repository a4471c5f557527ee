package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class a_2 {
    public static void a(a_2 platform, AppSetIdInfo info) {
    }
}
