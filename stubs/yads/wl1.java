package yads;

import android.os.Bundle;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class wl1 {
    public static vq a(Bundle bundle) {
        return null;
    }
}
