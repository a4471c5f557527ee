package com.my.target;

import android.content.Context;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class rb_2 {
    public static void b(rb_2 loader, String url, u5_2.a_2 listener, Context context) {
    }
}
