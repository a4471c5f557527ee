package com.my.tracker.obfuscated;

import java.util.Map;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class e0_2 {
    public static void g(e0_2 tracker, String event, Map params, long time) {
    }

    public static void w(e0_2 tracker, String event, String value, long time) {
    }

    /** Stand-in for a myTracker callback interface; the code calls none of its members. */
    public interface c {
    }
}
