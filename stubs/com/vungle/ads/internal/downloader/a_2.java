package com.vungle.ads.internal.downloader;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class a_2 {
}
