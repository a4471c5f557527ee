package com.my.tracker.obfuscated;

import com.google.android.gms.tasks.Task;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class i0_2 {

    /** Stand-in for the nested task-completion relay. */
    public static class b {
        public static void b(c target, Task task) {
        }
    }

    /** Stand-in for the nested relay target type. */
    public static class c {
    }
}
