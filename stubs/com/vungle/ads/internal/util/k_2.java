package com.vungle.ads.internal.util;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class k_2 {
}
