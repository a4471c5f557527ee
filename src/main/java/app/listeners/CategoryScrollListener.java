/*
 * Watches scrolling of a category grid and asks the category screen to load more postcards once
 * the last item is on screen. A load starts only when the screen's isLoading and hasMorePages
 * flags allow it and the list already holds at least 15 items.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {

    private final PostcardsByCategoryActivity activity;
    private final GridLayoutManager layoutManager;

    public CategoryScrollListener(
            PostcardsByCategoryActivity activity,
            GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(
            RecyclerView recyclerView,
            int dx,
            int dy
    ) {

        super.onScrolled(recyclerView, dx, dy);

        // The child count is the number of items laid out now, not the list size. The first
        // visible position is -1 when nothing is shown, and the guard below rejects that case.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Если не идет загрузка, и не все данные были загружены
        // и достигли конца списка, загружаем следующую страницу (номер увеличивает ответ)
        if (!activity.isLoading && !activity.hasMorePages &&
                (visibleItemCount + firstVisibleItemPosition >= totalItemCount) &&
                (firstVisibleItemPosition >= 0) &&
                (totalItemCount >= 15)) {

            // For example, 6 laid-out items starting at position 9 of 15 give 6 + 9 = 15, which
            // reaches the end. Lists with fewer than 15 items never trigger a load.
            activity.loadCategoryPostcards();
        }
    }
}
