package com.my.target;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class v7_2 {

    /** Stand-in for the nested callback interface. */
    public interface b {
        void a();
    }
}
