package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class x0_2 {

    /** Stand-in for the nested callback interface. */
    public interface a_2 {
        void a();
    }
}
