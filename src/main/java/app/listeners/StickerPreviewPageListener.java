package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

/**
 * OnPageChangeCallback for the sticker preview ViewPager2. Keeps the page
 * indicator in sync with the current page.
 */
public final class StickerPreviewPageListener extends ViewPager2.OnPageChangeCallback {
    public final StickerPreviewActivity activity;

    public StickerPreviewPageListener(StickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Moves the indicator to the selected page; the pager and indicator must share the same
        // page count and order.
        activity.pageIndicator.setCurrentPage(position);
    }
}
