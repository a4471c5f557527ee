package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.j_2;

/** Stand-in for AppLovin's ImageViewUtils (not served by any registry): only the static this project calls, under the name it uses; no-op. */
public final class ImageViewUtils {
    public static void c(j_2 sdk, String url, ImageView view, Uri uri) {
    }
}
