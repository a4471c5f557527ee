package com.my.tracker.obfuscated;

/** Stand-in for a myTracker callback interface (not served by any registry): the code calls none of its members. */
public interface z2_2 {
}
