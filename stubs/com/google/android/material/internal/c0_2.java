/** Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener under the name the code uses (members renamed). */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface c0_2 {
    /** onApplyWindowInsets(view, insets, initialPadding). */
    WindowInsetsCompat o(View view, WindowInsetsCompat insets, d0_2 initialPadding);
}
