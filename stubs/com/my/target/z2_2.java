package com.my.target;

import android.content.Context;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class z2_2 {
    public void a(String url, u5_2.a_2 listener, Context context) {
    }
}
