package com.yandex.mobile.ads.mediation.ironsource;

import android.content.Context;
import android.view.View;

/** Stand-in for a Yandex Mobile Ads mediation adapter internal (not served by any registry): only the members this project calls; no-ops. */
public class isu {
    public static View a(Context context) {
        return null;
    }

    public static View b(Context context) {
        return null;
    }
}
