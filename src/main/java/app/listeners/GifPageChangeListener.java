package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

/**
 * OnPageChangeCallback for the GIF detail ViewPager2. Updates the currentGif
 * member so the activity always knows which GIF is being viewed.
 */
public final class GifPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GifDetailsActivity activity;

    public GifPageChangeListener(GifDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // position indexes gifList, so that list must stay in step with the pager's pages or get()
        // throws.
        activity.currentGif = activity.gifList.get(position);
    }
}
