package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Dismiss listener of MainActivity's exit dialog: once the dialog is gone its 320x250 banner
 * (AdsManager.bannerView) is destroyed and detached, as BackPressedHandler does before it builds a
 * new one.
 */
public final class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public ExitDialogDismissListener(Activity activity, int mode) {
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
