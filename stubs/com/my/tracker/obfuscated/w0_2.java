package com.my.tracker.obfuscated;

import android.content.Context;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public final class w0_2 {
    public static void b(Context context, y2_2 config, e0_2 tracker, w1 storage) {
    }
}
