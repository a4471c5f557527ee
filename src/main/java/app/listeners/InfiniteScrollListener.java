/*
 * Pages GIF results in a grid as the user scrolls. After each scroll it compares how many items
 * are visible with the total, and asks the activity for the next page once the last item is in
 * view. The endReached and loading flags on the activity stop any request after the end and while
 * a load is running.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.screens.GifCategoryActivity;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final GifCategoryActivity activity;
    public final GridLayoutManager layoutManager;

    public InfiniteScrollListener(GifCategoryActivity gifCategoryActivity, GridLayoutManager gridLayoutManager) {
        super();
        this.activity = gifCategoryActivity;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gridLayoutManager = this.layoutManager;
        int childCount = gridLayoutManager.getChildCount();
        int itemCount = gridLayoutManager.getItemCount();
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        GifCategoryActivity gifCategoryActivity = this.activity;
        // Fires when first visible position plus visible count reaches the total. For example, 14
        // + 6 >= 20. The check on position >= 0 skips the -1 value the layout manager returns when
        // nothing is visible.
        if (!gifCategoryActivity.endReached && !gifCategoryActivity.loading && childCount + firstVisibleItemPosition >= itemCount && firstVisibleItemPosition >= 0) {
            // The page number is raised before loadGifs, so loadGifs reads the new page.
            gifCategoryActivity.page++;
            gifCategoryActivity.loadGifs();
        }
    }
}
