package com.yandex.mobile.ads.mediation.ironsource;

import android.content.Context;
import android.view.View;

/** Stand-in for a Yandex Mobile Ads mediation view-factory interface (not served by any registry). */
public interface k2_2 {
    View a(Context context);
}
