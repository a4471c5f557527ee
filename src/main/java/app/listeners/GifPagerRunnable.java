package app.listeners;

import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

/**
 * Action 0 moves the pager to position without animation and sets currentGif to that item; any
 * other value hides the hint.
 */
public final class GifPagerRunnable implements Runnable {
    public final GifDetailsActivity activity;
    public final int action;

    public GifPagerRunnable(GifDetailsActivity gifDetailsActivity, int i) {
        this.action = i;
        this.activity = gifDetailsActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        GifDetailsActivity gifDetailsActivity = this.activity;
        switch (i) {
            case 0:
                gifDetailsActivity.viewPager.setCurrentItem(gifDetailsActivity.position, false);
                // Keeps currentGif in step with the page just shown, so actions on the GIF use the
                // item on screen.
                gifDetailsActivity.currentGif = (GifItem) gifDetailsActivity.gifList.get(gifDetailsActivity.position);
                return;
            default:
                gifDetailsActivity.hintView.setVisibility(8);
                return;
        }
    }
}
