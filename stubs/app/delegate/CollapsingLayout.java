/** Stand-in for CollapsingToolbarLayout with its package-private lastInsets (as F) exposed. */
package app.delegate;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingLayout extends CollapsingToolbarLayout {
    public WindowInsetsCompat F;

    public CollapsingLayout(Context context) {
        super(context);
    }
}
