package com.unity3d.ads.adplayer;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Stand-in for Unity Ads' AndroidWebViewContainer (not served by any registry): only the insets relay the code calls, which passes the insets on unchanged. */
public class AndroidWebViewContainer {
    public static WindowInsetsCompat b(AndroidWebViewContainer container, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
