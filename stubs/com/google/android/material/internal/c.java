/** Stand-in for Material's CollapsingTextHelper under the name the code uses (renamed members, not public API): only the members this project calls. */
package com.google.android.material.internal;

import android.graphics.Typeface;

public class c {
    /** setCollapsedTypeface: whether the typeface changed. */
    public boolean z(Typeface typeface) {
        return false;
    }

    /** setExpandedTypeface: whether the typeface changed. */
    public boolean t(Typeface typeface) {
        return false;
    }

    /** recalculate(force). */
    public void l(boolean force) {
    }
}
