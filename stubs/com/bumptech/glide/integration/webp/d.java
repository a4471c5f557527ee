/** Stand-in for a library interface under the name the code uses (its one method is Material's CancelableFontCallback.ApplyFont): only the members this project calls. */
package com.bumptech.glide.integration.webp;

import android.graphics.Typeface;

public interface d {
    void applyTypeface(Typeface typeface);
}
