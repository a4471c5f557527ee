/*
 * Shows postcard categories with their name, postcard count and a cover image, and opens
 * PostcardsByCategoryActivity for the tapped category. Cover URLs are taken in order from the
 * shared CategoryImageCache keyed by category id, then from the category's own image field, and
 * failing both from the low-quality image of the first postcard fetched through GifPostcardApi. A
 * fetched URL is written into both the category object and the cache, and the row is redrawn so
 * its next bind shows it through the cache branch. A flag on the category, set before the request
 * starts, keeps bind from starting that fetch again.
 */
package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.AppController;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.utils.CategoryImageCache;

import java.util.List;
import java.util.Locale;

import di.ApiClientHolder;
import api.GifPostcardApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PostcardCategoryAdapter extends RecyclerView.Adapter<PostcardCategoryAdapter.ViewHolder> {
    private static final String TAG = "PostcardCategoryAdapter";

    /**
     * The category objects themselves are mutated by this adapter: their image URL and
     * first-postcard flag are set during binds and fetch callbacks.
     */
    private final List<PostcardCategory> categories;
    private final Context context;
    private final CategoryImageCache imageCache;

    public PostcardCategoryAdapter(Context context, List<PostcardCategory> categories) {
        this.context = context;
        this.categories = categories;
        // Shared cache instance; applying it in the constructor fills in image URLs known from
        // earlier runs before the first bind.
        this.imageCache = CategoryImageCache.getInstance(context);

        // Применяем кэшированные изображения
        imageCache.applyCachedImages(categories);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_modern, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostcardCategory category = categories.get(position);

        // Установка основной информации
        holder.txtCategoryName.setText(category.getCategoryName());

        // Установка количества открыток
        if (category.getCount() != null) {
            // Example: a count of 12 gives "12 " followed by the localized card string; with a
            // null count only that string is shown.
            String text = String.format(Locale.getDefault(), "%d %s", 
                    category.getCount(), context.getString(R.string.card));
            holder.txtCount.setText(text);
        } else {
            holder.txtCount.setText(context.getString(R.string.card));
        }

        // Используем всегда один плейсхолдер
        com.bumptech.glide.Glide.with(context)
                .load(R.drawable.postcard_placeholder)
                .into(holder.imgCategory);

        // Проверяем, есть ли уже изображение для этой категории
        boolean hasCachedImage = false;
        // The placeholder load above clears any image left over from a recycled row; a later load
        // into the same view replaces that request.
        String cachedImageUrl = imageCache.getImageUrl(category.getCid());

        // Cache hit wins even when the category carries a different image URL; the category field
        // is only filled in when empty.
        if (cachedImageUrl != null && !cachedImageUrl.isEmpty()) {
            // Используем кэшированное изображение
            Log.d(TAG, "Использование кэшированного изображения для категории: " + 
                    category.getCategoryName() + ", URL: " + cachedImageUrl);

            com.bumptech.glide.Glide.with(context)
                    .load(cachedImageUrl)
                    .placeholder(R.drawable.postcard_placeholder)
                    .error(R.drawable.postcard_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(holder.imgCategory);

            // Сохраняем URL в объекте категории, если он еще не установлен
            if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                category.setCategoryImage(cachedImageUrl);
            }
            hasCachedImage = true;
        } else if (category.getCategoryImage() != null && !category.getCategoryImage().isEmpty()) {
            // Загружаем изображение, если оно уже есть в объекте категории
            Log.d(TAG, "Загружаем изображение категории: " + 
                    category.getCategoryName() + ", URL: " + category.getCategoryImage());

            // Reached only on a cache miss; the URL is then stored in the cache so later binds
            // take the first branch.
            com.bumptech.glide.Glide.with(context)
                    .load(category.getCategoryImage())
                    .placeholder(R.drawable.postcard_placeholder)
                    .error(R.drawable.postcard_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(holder.imgCategory);

            // Сохраняем в кэш
            imageCache.putImageUrl(category.getCid(), category.getCategoryImage());
            hasCachedImage = true;
        }

        // Если изображение еще не загружено и в кэше его нет,
        // загрузим первую открытку из категории
        if (!hasCachedImage && !category.isFirstPostcardLoaded()) {
            // Neither source had a URL, so the row keeps the placeholder until the fetch below
            // finishes and redraws it.
            Log.d(TAG, "Загружаем первую открытку для категории: " + 
                    category.getCategoryName() + " (позиция " + position + ")");
            loadFirstPostcardForCategory(category, position);
        }

        // Обработчик клика
        holder.itemView.setOnClickListener(v -> openCategory(category, v));
    }

    /**
     * The target screen receives the category id under "cid" and its display name under
     * "category_name".
     */
    private void openCategory(PostcardCategory category, View view) {
        Intent intent = new Intent(context, PostcardsByCategoryActivity.class);
        intent.putExtra("cid", category.getCid());
        intent.putExtra("category_name", category.getCategoryName());
        context.startActivity(intent);
    }

    // Метод для загрузки первой открытки с указанием позиции
    private void loadFirstPostcardForCategory(PostcardCategory category, int position) {
        // Создаем экземпляр API сервиса
        GifPostcardApi apiService = ApiClientHolder.getClient()
                .create(GifPostcardApi.class);

        // Сразу отметим категорию как обрабатываемую
        category.setFirstPostcardLoaded(true);

        // Создаем вызов API
        AppController.getInstance();
        // A new API service is built on every call from the shared client, and the category id
        // selects which postcards are requested.
        apiService.getPostcardsByCategory("stickserver", category.getCid(), 1).enqueue(new Callback<List<Postcard>>() {
            @Override
            public void onResponse(@NonNull Call<List<Postcard>> call, @NonNull Response<List<Postcard>> response) {
                okhttp3.Response apiResult = response.raw();
                List<Postcard> body = response.body();
                // Needs an HTTP success, a body and at least one postcard; otherwise nothing is
                // stored and the flag stays set, so the row keeps the placeholder and is not
                // fetched again.
                if (apiResult.isSuccessful() && body != null && !body.isEmpty()) {
                    Postcard firstPostcard = body.get(0);
                    Log.d(TAG, "Получена первая открытка для категории: " + 
                            category.getCategoryName() + ", изображение: " + 
                            firstPostcard.getPostcardFileLowQuality());

                    // Сохраняем URL изображения в объекте категории
                    if (firstPostcard.getPostcardFileLowQuality() != null && 
                            !firstPostcard.getPostcardFileLowQuality().isEmpty()) {

                        category.setCategoryImage(firstPostcard.getPostcardFileLowQuality());

                        // Сохраняем URL в кэше для будущего использования
                        imageCache.putImageUrl(category.getCid(), firstPostcard.getPostcardFileLowQuality());

                        // Downloads the image into Glide's disk cache through the application
                        // context, so the preload does not depend on the screen that started it.
                        com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .load(firstPostcard.getPostcardFileLowQuality())
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .skipMemoryCache(true)
                                .preload();

                        // Обновляем только этот элемент
                        notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Postcard>> call, @NonNull Throwable t) {
                // Failures are only logged; the flag set before the request stays true, so bind
                // does not retry this category.
                Log.e(TAG, "Ошибка загрузки первой открытки для категории: " + 
                        category.getCategoryName() + ", ошибка: " + t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Caches the row's views once per inflation; cardView is looked up but not used by the binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        MaterialTextView txtCategoryName;
        MaterialTextView txtCount;
        ImageView imgCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtCount = itemView.findViewById(R.id.txtCardCount);
        }
    }
}
