package com.brilavia.emojistickerspack.adapters;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * Passes a PhotoView pinch-scale change of a postcard page on to its PostcardPreviewAdapter.
 */
public final class PostcardScaleListener implements OnScaleChangedListener {
    public final PostcardPreviewAdapter adapter;

    public PostcardScaleListener(PostcardPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        PostcardPreviewAdapter.onScaleChanged(adapter, scaleFactor, focusX, focusY);
    }
}
