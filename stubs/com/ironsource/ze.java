package com.ironsource;

import android.content.Context;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class ze {
    public static void b(re first, Context context, te second, Context appContext) {
    }

    public static void g() {
    }
}
