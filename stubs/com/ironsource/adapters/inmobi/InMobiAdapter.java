package com.ironsource.adapters.inmobi;

import android.content.Context;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class InMobiAdapter {
    public static void e(Context context, String accountId, InMobiAdapter adapter, InMobiInitListener listener) {
    }
}
