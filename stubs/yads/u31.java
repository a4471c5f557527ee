package yads;

import android.graphics.Bitmap;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class u31 {
    public static void a(r31 target, u31 value, Bitmap bitmap) {
    }
}
