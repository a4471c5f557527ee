package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class u5_2 {

    /** Stand-in for the nested listener type. */
    public static class a_2 {
    }
}
