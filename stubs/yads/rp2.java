package yads;

import android.graphics.drawable.Drawable;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface rp2 {
    void a(Drawable drawable);
}
