package com.vungle.ads.internal.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.brilavia.emojistickerspack.utils.AdsManager;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * The app's own dismiss listener of MainActivity's exit dialog (R8 put it under this name; no
 * Vungle class): once the dialog is gone its 320x250 banner (AdsManager.bannerView) is destroyed
 * and detached, as BackPressedHandler does before it builds a new one.
 */
public final class g_2 implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public g_2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AdsManager adsManager = AdsManager.getInstance(activity);
        BannerAdView bannerView = adsManager.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            adsManager.bannerView = null;
        }
    }
}
