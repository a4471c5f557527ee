package com.yandex.mobile.ads.mediation.bigoads;

import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;

/** Stand-in for a Yandex Mobile Ads mediation adapter internal (not served by any registry): only the members this project calls; no-ops. */
public class bam {
    public static void a(MediatedBidderTokenLoadListener listener, MediatedBannerSize size, String error) {
    }
}
