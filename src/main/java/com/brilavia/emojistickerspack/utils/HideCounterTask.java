package com.brilavia.emojistickerspack.utils;

import android.view.View;

import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

/**
 * Delayed task of StickerPreviewActivity: 3 s after the preview opens, the sticker counter hint is
 * hidden, as GifDetailsActivity hides its hint.
 */
public final class HideCounterTask implements Runnable {
    public final StickerPreviewActivity activity;
    public final int mode;

    public HideCounterTask(StickerPreviewActivity activity, int mode) {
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
