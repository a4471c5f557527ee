package com.applovin.impl.adview;

/** Stand-in for an AppLovin SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class a_2 {
}
