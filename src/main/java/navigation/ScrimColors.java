package navigation;

import android.graphics.Color;

/** Alpha of the default scrim color. */
public abstract class ScrimColors {

    private static final int DEFAULT_SCRIM_ALPHA = 0x99000000; // 60% opacity black
    /**
     * Evaluates to 153, the alpha byte 0x99 of the ARGB constant.
     */
    public static final int scrimAlpha = Color.alpha(DEFAULT_SCRIM_ALPHA);
}
