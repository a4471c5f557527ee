package com.vungle.ads.internal.load;

import java.io.File;

/** Stand-in for a Vungle SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class c {

    /** Stand-in for the nested asset-download callback of this loader. */
    public static class b {
        public static void a(File file, b callback, com.vungle.ads.internal.downloader.j_2 request, c loader) {
        }

        public static void c(com.vungle.ads.internal.downloader.j_2 request, c loader, b callback, com.vungle.ads.internal.downloader.a_2 error) {
        }
    }
}
