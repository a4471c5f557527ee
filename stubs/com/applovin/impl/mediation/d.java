package com.applovin.impl.mediation;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class d {

    /** Stand-in for the nested listener type. */
    public static class b {
    }
}
