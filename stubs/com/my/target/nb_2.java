package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class nb_2 {
    public void a(a_2 value, b result) {
    }

    /** A request of this class. */
    public static class a_2 {
    }
}
