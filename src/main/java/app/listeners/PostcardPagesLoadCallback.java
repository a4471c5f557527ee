/*
 * Handles the reply to the preview screen's request for more postcards. It clears the loading
 * flag, appends any returned cards to the screen's list, hands the grown list to the pager adapter
 * and then returns the pager to the page the user was on. It also advances pageLimit for the next
 * request. When a reply is empty or holds fewer than 15 cards, it sets isTransitioning, which
 * makes PostcardPageChangeListener stop requesting.
 */
package app.listeners;

import android.util.Log;

import com.brilavia.emojistickerspack.adapters.PostcardPreviewAdapter;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostcardPagesLoadCallback implements Callback {

    private final PostcardPreviewActivity activity;

    public PostcardPagesLoadCallback(
            PostcardPreviewActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(
            Call apiCall,
            Throwable throwable
    ) {

        // Clearing the flag without setting isTransitioning lets the next page change retry the
        // request.
        activity.isLoading = false;

        Log.e("PostcardPreview", "Ошибка загрузки дополнительных открыток: " +
                throwable.getMessage());
    }

    @Override
    public void onResponse(
            Call apiCall,
            Response apiResponse
    ) {

        // Cleared first so every path below, including a server error, leaves loading possible
        // again.
        activity.isLoading = false;

        // Success is read from the underlying OkHttp response, which counts any 2xx status code as
        // successful.
        var resultBody = apiResponse.raw();

        if (resultBody.isSuccessful()) {
            // Получаем новые открытки
            List newPostcards = (List) apiResponse.body();

            if (
                    newPostcards == null
                            ||
                            newPostcards
                                    .isEmpty()
            ) {

                // An empty or missing body is treated as the end of the list, so no later page
                // change sends another request.
                activity.isTransitioning = true;

                Log.d("PostcardPreview", "Нет дополнительных открыток для загрузки");

                return;
            }

            Log.d("PostcardPreview", "Получено дополнительных открыток: " +
                    newPostcards.size());

            // Получаем текущую позицию (чтобы вернуться к ней после загрузки)
            int currentPos = activity.currentPosition;

            // Блокируем свайпы во время корректировки ViewPager
            activity.viewPager.setUserInputEnabled(false);

            // Добавляем новые открытки в существующий список
            int previousSize = activity.postcards.size();
            activity.postcards.addAll(newPostcards);

            // Обновляем данные в адаптере
            if (
                    activity.viewPager.getAdapter() != null &&
                            activity.viewPager.getAdapter() instanceof PostcardPreviewAdapter
            ) {
                // The restore is posted to the pager's message queue. It then runs after the
                // current message, once the adapter update has been handed over, and only then
                // re-enables swipes.
                PostcardPreviewAdapter adapter =
                        (PostcardPreviewAdapter) activity.viewPager.getAdapter();
                adapter.updatePostcards(activity.postcards);

                // Восстанавливаем позицию после обновления адаптера
                activity.viewPager.post(
                        () -> {
                            // Восстанавливаем текущую позицию без анимации
                            activity.viewPager.setCurrentItem(
                                    currentPos,
                                    false
                            );

                            // Разрешаем свайпы снова
                            activity.viewPager.setUserInputEnabled(true);
                        }
                );
            }

            // Для следующей загрузки увеличиваем счетчик страниц
            activity.pageLimit++;

            // Если получено меньше 15, значит это конец списка
            if (newPostcards.size() < 15) {
                // With pages of 15, a reply of 12 cards sets this flag, while a full reply of 15
                // leaves it clear so loading continues.
                activity.isTransitioning = true;
                Log.d("PostcardPreview", "Достигнута последняя страница открыток");
            }
        } else {
            // Сервер вернул ошибку
            Log.e("PostcardPreview", "Ошибка загрузки дополнительных открыток: " + resultBody.code());
        }
    }
}
