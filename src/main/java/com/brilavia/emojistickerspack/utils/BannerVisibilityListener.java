/*
 * Shows or hides a banner area as Yandex banner events arrive: the area appears on a successful
 * load and disappears on a failed one. The host is either a FrameLayout, used directly, or a
 * GifDetailsActivity or StickerPreviewActivity. For an activity host, its adView or bannerAdView
 * field is read at event time. kind selects which cast applies. Only the FrameLayout variant
 * reacts to leaving and returning to the app.
 */
package com.brilavia.emojistickerspack.utils;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavia.emojistickerspack.screens.GifDetailsActivity;
import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerVisibilityListener implements BannerAdEventListener {
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it, so one field holds
     * either kind of host.
     */
    public final KeyEvent.Callback host;
    // 0: banner container (FrameLayout), 1: GifDetailsActivity, otherwise StickerPreviewActivity
    public final int kind;

    /**
     * The AdsManager argument is not stored; only the frame is kept, with kind 0.
     */
    public BannerVisibilityListener(AdsManager adsManager, FrameLayout frameLayout) {
        this.kind = 0;
        this.host = frameLayout;
    }

    /**
     * Callers pass 1 for GifDetailsActivity or another nonzero value for StickerPreviewActivity; 0
     * would make the handlers cast the activity to FrameLayout.
     */
    public BannerVisibilityListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        // A failed load collapses the banner area instead of leaving empty space.
        switch (this.kind) {
            case 0:
                ((FrameLayout) this.host).setVisibility(View.GONE);
                return;
            case 1:
                try {
                    // The field may still be null if the activity has not assigned it yet; any
                    // exception, such as a failed cast, is only printed.
                    View view = ((GifDetailsActivity) this.host).adView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Same handling as the GifDetailsActivity branch, but for
                    // StickerPreviewActivity's bannerAdView field.
                    View view2 = ((StickerPreviewActivity) this.host).bannerAdView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded() {
        // Mirrors onAdFailedToLoad, so the area shows only with a loaded ad.
        switch (this.kind) {
            case 0:
                ((FrameLayout) this.host).setVisibility(View.VISIBLE);
                return;
            case 1:
                try {
                    // Read again at each event, so a view assigned after the listener was created
                    // is still found.
                    View view = ((GifDetailsActivity) this.host).adView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    View view2 = ((StickerPreviewActivity) this.host).bannerAdView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onLeftApplication() {
        switch (this.kind) {
            case 0:
                // Only the frame variant logs; activity hosts ignore this event.
                Log.d("AdsManager", "onLeftApplication: Покинуто приложение (big banner)");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onReturnedToApplication() {
        switch (this.kind) {
            case 0:
                ((FrameLayout) this.host).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    private final void noopAttach() {
    }

    private final void noopDetach() {
    }

    private final void noopImpressionLogged(ImpressionData impressionData) {
    }

    private final void noopImpressionShown(ImpressionData impressionData) {
    }

    private final void noopImpressionTracked(ImpressionData impressionData) {
    }

    private final void noopInit() {
    }

    private final void noopLoad() {
    }

    private final void noopPause() {
    }

    private final void noopRefresh() {
    }

    private final void noopResume() {
    }
}
