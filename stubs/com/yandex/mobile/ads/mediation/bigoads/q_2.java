package com.yandex.mobile.ads.mediation.bigoads;

/** Stand-in for a Yandex Mobile Ads mediation interface (not served by any registry): implemented here with no member this project calls. */
public interface q_2 {
}
