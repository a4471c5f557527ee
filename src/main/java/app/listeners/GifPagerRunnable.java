/*
 * Runnable for the GIF detail screen, chosen by an action code. Code 0 jumps the pager to the
 * activity's stored position without animation and sets currentGif to the matching list item. Any
 * other code hides the hint view.
 */
package app.listeners;

import android.view.View;

import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

public final class GifPagerRunnable implements Runnable {
    public final GifDetailsActivity activity;
    public final int action;

    public GifPagerRunnable(GifDetailsActivity gifDetailsActivity, int action) {
        this.action = action;
        this.activity = gifDetailsActivity;
    }

    @Override
    public final void run() {
        GifDetailsActivity gifDetailsActivity = this.activity;
        switch (this.action) {
            case 0:
                // Passing false jumps straight to the page without smooth scrolling.
                gifDetailsActivity.viewPager.setCurrentItem(gifDetailsActivity.position, false);
                // Position must be a valid index into gifList, otherwise get throws
                // IndexOutOfBoundsException.
                gifDetailsActivity.currentGif = gifDetailsActivity.gifList.get(gifDetailsActivity.position);
                return;
            default:
                gifDetailsActivity.hintView.setVisibility(View.GONE);
                return;
        }
    }
}
