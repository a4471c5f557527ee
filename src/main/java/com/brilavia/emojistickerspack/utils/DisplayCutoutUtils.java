package com.brilavia.emojistickerspack.utils;

import android.annotation.TargetApi;
import android.view.WindowManager;

/**
 * Android 9+ call of GifDetailsActivity: lets the window draw into the display cutout on the short
 * edges.
 */
@TargetApi(28)
public final class DisplayCutoutUtils {
    private DisplayCutoutUtils() {
    }

    public static void useShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
