package yads;

import android.graphics.drawable.Drawable;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class a51 {
    public static void a(a51 target, s41 image, Drawable drawable) {
    }
}
