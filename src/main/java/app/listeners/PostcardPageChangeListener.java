/*
 * Tracks which page the postcard preview pager shows and keeps the screen's current position and
 * title in step. When the user is within three pages of the end, it requests another batch of
 * postcards for the current card's category. The request goes through the shared API client, and
 * PostcardPagesLoadCallback handles its result and clears the isLoading flag set here.
 */
package app.listeners;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

import api.GifPostcardApi;
import di.ApiClientHolder;

public final class PostcardPageChangeListener extends ViewPager2.OnPageChangeCallback {

    private final PostcardPreviewActivity activity;

    public PostcardPageChangeListener(
            PostcardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        Log.d("PostcardPreview", "onPageSelected: " + position + " из " + activity.postcards.size());

        // The position is stored before the load check because the load callback reads
        // currentPosition to return the pager to this page after the list grows.
        activity.currentPosition = position;
        activity.updateTitle();

        // Если мы близко к последней странице, пытаемся загрузить еще
        if (position >= activity.postcards.size() - 3 &&
                activity.postcards != null &&
                !activity.postcards.isEmpty()) {

            // Получаем категорию текущей открытой Postcard
            Integer cid = activity.postcards.get(activity.currentPosition)
                    .getCid();

            // With 20 postcards, pages 17, 18 and 19 pass the size - 3 check. A card without a
            // category id cannot be used to build the request, so loading is abandoned.
            if (cid == null) {
                Log.e("PostcardPreview", "Не удалось определить категорию для " +
                        "загрузки дополнительных открыток");
                return;
            }

            // isLoading blocks a second request while one is in flight. The callback sets
            // isTransitioning once a reply is empty or shorter than 15 cards, which stops all
            // later requests.
            if (activity.isLoading || activity.isTransitioning) {
                return;
            }

            // Set before the request is enqueued so page changes during the request return early.
            // The callback resets it on both success and failure and increments pageLimit, which
            // is sent as the request's third argument, after a non-empty reply.
            activity.isLoading = true;

            Log.d("PostcardPreview", "Загрузка дополнительных открыток " +
                    "для категории: " + cid);

            // Вызываем метод загрузки постраничного списка открыток
            ApiClientHolder
                    .getClient()
                    .create(
                            GifPostcardApi
                                    .class
                    )
                    .getPostcardsByCategory(
                            "stickserver",
                            cid,
                            activity.pageLimit
                    )
                    .enqueue(
                            new PostcardPagesLoadCallback(activity)
                    );
        }
    }
}
