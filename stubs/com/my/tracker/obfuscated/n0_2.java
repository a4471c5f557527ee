package com.my.tracker.obfuscated;

import java.util.List;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class n0_2 {
    public void b(List units) {
    }
}
