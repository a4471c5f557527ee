package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class l3_2 {
    public void b(v5_2 value, p3_2 section, m_2 request) {
    }
}
