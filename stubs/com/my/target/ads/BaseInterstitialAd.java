package com.my.target.ads;

import com.my.target.m_2;
import com.my.target.t4_2;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class BaseInterstitialAd {
    public void a(t4_2 ad, m_2 request) {
    }
}
