package androidx.activity;

import android.annotation.TargetApi;
import android.view.WindowManager;

/**
 * The app's own Android 9+ call of GifDetailsActivity (R8 moved it here; no AndroidX class): lets
 * the window draw into the display cutout on the short edges.
 */
@TargetApi(28)
public final class k_2 {
    private k_2() {
    }

    public static void w(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
