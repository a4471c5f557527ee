package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class j_2 {
}
