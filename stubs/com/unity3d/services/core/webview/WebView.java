package com.unity3d.services.core.webview;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Stand-in for Unity Ads' WebView (not served by any registry): only the insets relay the code calls, which passes the insets on unchanged. */
public class WebView {
    public static WindowInsetsCompat a(WebView webView, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
