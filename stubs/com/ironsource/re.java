package com.ironsource;

/** Stand-in for an IronSource SDK class (not served by any registry): only the members this project calls; no-ops. */
public class re {
}
