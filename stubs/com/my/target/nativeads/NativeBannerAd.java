package com.my.target.nativeads;

import com.my.target.m_2;
import com.my.target.o7_2;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class NativeBannerAd {
    public static void a(NativeBannerAd ad, o7_2 section, m_2 request) {
    }
}
