package com.my.tracker.obfuscated;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class b3_2 {
}
