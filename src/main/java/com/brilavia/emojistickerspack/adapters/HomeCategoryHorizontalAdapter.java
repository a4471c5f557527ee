package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.AppController;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.utils.CategoryImageCache;

import java.util.List;

import api.GifPostcardApi;
import di.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Horizontal strip of postcard categories, limited to ten rows. A row's image comes from the URL
 * cache, from the category's own image, or from the first postcard fetched for that category.
 */
public class HomeCategoryHorizontalAdapter extends RecyclerView.Adapter<HomeCategoryHorizontalAdapter.ViewHolder> {
    private static final String TAG = "HomeCatHorizontalAdapter";
    private final List<PostcardCategory> categories;
    private final Context context;
    private final CategoryImageCache imageCache;

    public HomeCategoryHorizontalAdapter(Context context, List<PostcardCategory> categories) {
        this.context = context;
        // The caller's list is held by reference, not copied. Binding changes its items in place
        // through setCategoryImage and setFirstPostcardLoaded.
        this.categories = categories;
        this.imageCache = CategoryImageCache.getInstance(context);

        // Применяем кэшированные изображения ко всем категориям
        imageCache.applyCachedImages(categories);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        MaterialTextView txtCategoryName;
        MaterialCardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_category_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostcardCategory category = categories.get(position);

        // Устанавливаем текст с названием категории
        holder.txtCategoryName.setText(category.getCategoryName());

        // Устанавливаем цвет фона для CardView
        int[] colors = {
                R.color.deep_orange_a700,
                R.color.my_2,
                R.color.green_800,
                R.color.my_10,
                R.color.my_4
        };

        // Выбираем цвет на основе position, циклически повторяя список
        int colorIndex = position % colors.length;
        // Example: position 7 gives 7 % 5 = 2, so it gets green_800. Adding or removing an entry
        // in colors changes the cycle length.
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(colors[colorIndex]));


        // Проверяем, есть ли уже загруженное изображение в кэше
        String cachedImageUrl = imageCache.getImageUrl(category.getCid());

        DiskCacheStrategy glideCacheStrategy = DiskCacheStrategy.NONE;

        // Order of priority: cached URL first, then the category's own image, then the placeholder
        // plus a single fetch. A null or empty string counts as no image at every step.
        if (cachedImageUrl != null && !cachedImageUrl.isEmpty()) {
            // Если есть кэшированное изображение, используем его
            Log.d(TAG, "Использование кэшированного изображения для категории: " + category.getCategoryName() +
                      ", URL: " + cachedImageUrl);

            Glide.with(context)
                    .load(cachedImageUrl)
                    .placeholder(R.drawable.img_giphy_200_200)
                    .error(R.drawable.img_giphy_200_200)
                    .diskCacheStrategy(glideCacheStrategy)
                    .centerCrop()
                    .into(holder.imgCategory);

            // Обновляем URL изображения в объекте категории, если нужно
            if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                // Keeps the model in step with the cache, so code that reads getCategoryImage
                // later sees the same URL.
                category.setCategoryImage(cachedImageUrl);
            }
        }
        // Если есть URL из поля category_image, используем его
        else if (category.getCategoryImage() != null && !category.getCategoryImage().isEmpty()) {
            Log.d(TAG, "Загружаем изображение категории: " + category.getCategoryName() +
                      ", URL: " + category.getCategoryImage());

            Glide.with(context)
                    .load(category.getCategoryImage())
                    .placeholder(R.drawable.img_giphy_200_200)
                    .error(R.drawable.img_giphy_200_200)
                    .diskCacheStrategy(glideCacheStrategy)
                    .centerCrop()
                    .into(holder.imgCategory);

            // Кэшируем URL для этой категории
            imageCache.putImageUrl(category.getCid(), category.getCategoryImage());
        } else {
            // Если нет изображения, показываем заглушку
            Glide.with(context)
                    .load(R.drawable.img_giphy_200_200)
                    .centerCrop()
                    .into(holder.imgCategory);

            // Проверяем, загружали ли мы уже первое изображение для этой категории
            if (!category.isFirstPostcardLoaded()) {
                Log.d(TAG, "Загружаем первую открытку для категории: " + category.getCategoryName() +
                          " (позиция " + position + ")");
                // loadFirstPostcardForCategory sets the flag before the request starts. Rebinding
                // this row while the request is pending therefore starts no second request.
                loadFirstPostcardForCategory(category, position);
            }
        }

        // Обработка нажатия на элемент категории
        holder.itemView.setOnClickListener(v -> {
            // The click always starts PostcardsByCategoryActivity for the category bound at this
            // moment.
            dispatchCategoryClick(this, category, v);
        });
    }

    private void openCategoryPostcards(PostcardCategory category, View view) {
        Intent intent = new Intent(context, PostcardsByCategoryActivity.class);
        // Only the id and the name travel to the next screen, under the keys "cid" and
        // "category_name".
        intent.putExtra("cid", category.getCid());
        intent.putExtra("category_name", category.getCategoryName());
        context.startActivity(intent);
    }

    public static void dispatchCategoryClick(HomeCategoryHorizontalAdapter adapter, PostcardCategory category, View view) {
        adapter.openCategoryPostcards(category, view);
    }

    /**
     * Загружает первую открытку из категории для отображения в качестве изображения категории
     * @param category категория открыток
     * @param position позиция категории в списке
     */
    private void loadFirstPostcardForCategory(PostcardCategory category, int position) {
        // Создаем API клиент для загрузки открыток
        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);
        
        // Помечаем категорию, что мы начали загрузку, чтобы не делать повторные запросы
        category.setFirstPostcardLoaded(true);
        
        // Вызываем API для получения первой открытки
        AppController.getInstance();
        // Only postcards.get(0) of the response is used. Its low-quality file becomes the category
        // image.
        Call<List<Postcard>> call = api.getPostcardsByCategory("stickserver", category.getCid(), 1);
        call.enqueue(new Callback<List<Postcard>>() {
            @Override
            public void onFailure(@NonNull Call<List<Postcard>> call, @NonNull Throwable t) {
                // A failure is only logged. The row keeps the placeholder, and because the loaded
                // flag stays set, this category object is never fetched again.
                Log.e(TAG, "Ошибка загрузки первой открытки для категории: " + category.getCategoryName() + ", ошибка: " + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<List<Postcard>> call, @NonNull Response<List<Postcard>> response) {
                okhttp3.Response rawResponse = response.raw();
                List<Postcard> postcards = response.body();

                // The image is taken only from a successful reply with a non-empty list; otherwise
                // nothing changes. On success, the URL goes to both the category and the cache.
                // The next bind then takes the first branch and does not fetch again. position is
                // captured when the request starts, so notifyItemChanged refreshes whatever row
                // holds that index when the response arrives.
                if (rawResponse.isSuccessful() && postcards != null && !postcards.isEmpty()) {
                    Postcard firstPostcard = postcards.get(0);
                    Log.d(TAG, "Получена первая открытка для категории: " + category.getCategoryName() + 
                          ", изображение: " + firstPostcard.getPostcardFileLowQuality());
                    
                    // Если есть URL изображения, используем его
                    if (firstPostcard.getPostcardFileLowQuality() != null && !firstPostcard.getPostcardFileLowQuality().isEmpty()) {
                        // Сохраняем URL изображения для категории
                        category.setCategoryImage(firstPostcard.getPostcardFileLowQuality());

                        // Сохраняем URL в кэше для повторного использования при восстановлении вью
                        imageCache.putImageUrl(category.getCid(), firstPostcard.getPostcardFileLowQuality());

                        // Предзагружаем изображение в кэш Glide, чтобы оно быстрее отображалось при повторном показе
                        Glide.with(context.getApplicationContext())
                                .load(firstPostcard.getPostcardFileLowQuality())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .preload();

                        // Уведомляем адаптер о необходимости обновления элемента
                        notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Example: with 25 categories only positions 0–9 are shown. The other 15 are never bound, so
     * they never trigger a first-postcard fetch.
     */
    @Override
    public int getItemCount() {
        // Возвращаем размер списка категорий, но не больше 10
        return Math.min(categories.size(), 10);
    }
}
