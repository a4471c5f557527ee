package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class l_2 {

    /** Told when an ad section has loaded. */
    public interface b {
        void a(t_2 ad, m_2 request);
    }
}
