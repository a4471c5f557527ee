package com.my.tracker.obfuscated;

import android.view.View;

import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

/**
 * The app's own delayed task of StickerPreviewActivity (R8 put it under this name; no myTracker
 * class): 3 s after the preview opens, the sticker counter hint is hidden, as GifDetailsActivity
 * hides its hint.
 */
public final class b4_2 implements Runnable {
    public final StickerPreviewActivity activity;
    public final int mode;

    public b4_2(StickerPreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.counterView != null) {
            activity.counterView.setVisibility(View.GONE);
        }
    }
}
