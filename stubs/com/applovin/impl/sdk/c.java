package com.applovin.impl.sdk;

import java.io.File;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class c {
    public static void b(c target, File file, c_2 request, a_2 listener) {
    }

    /** Stand-in for the nested listener type. */
    public static class a_2 {
    }

    /** Stand-in for the nested callback interface. */
    public interface b {
        void a(a_2 listener);
    }

    /** Stand-in for the nested request type. */
    public static class c_2 {
    }
}
