package com.my.target.common;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/** Stand-in for a myTarget SDK class (not served by any registry): only the members this project calls; no-ops. */
public class MyTargetActivity {
    /** The activity engine that applies window insets. */
    public interface a_2 {
        WindowInsets a(FrameLayout layout, View view, WindowInsets insets);
    }
}
