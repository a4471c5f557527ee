/*
 * Remembers each category's image URL by category id and persists the map as JSON in private
 * SharedPreferences, loaded once when the singleton is built. applyCachedImages works in both
 * directions over a list. Categories with a blank image get the remembered URL, and categories
 * that have one add it to the cache. Every new or changed URL rewrites the whole map to
 * preferences.
 */
package com.brilavia.emojistickerspack.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.brilavia.emojistickerspack.models.PostcardCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryImageCache {
    private static final String CACHE_KEY = "category_images";
    private static final String TAG = "CategoryImageCache";
    public static CategoryImageCache instance;
    public final Gson gson;
    /**
     * Keys are Integer category ids, as StringMapTypeToken makes Gson read them back; values are
     * URLs.
     */
    public final Map imageUrls;
    public final SharedPreferences prefs;

    public CategoryImageCache(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("category_image_cache", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.gson = new Gson();
        // Null when nothing has been saved yet, which starts with an empty map.
        String string = sharedPreferences.getString(CACHE_KEY, null);
        Map loaded;
        if (string != null) {
            try {
                loaded = (Map) gson.fromJson(string, new StringMapTypeToken().getType());
                Log.d(TAG, "Загружено " + loaded.size() + " изображений категорий из кэша");
            } catch (Exception e) {
                Log.e(TAG, "Ошибка при загрузке кэша изображений категорий: " + e.getMessage());
                loaded = new HashMap();
            }
        } else {
            loaded = new HashMap();
        }
        imageUrls = loaded;
    }

    public static synchronized CategoryImageCache getInstance(Context context) {
        CategoryImageCache categoryImageCache;
        synchronized (CategoryImageCache.class) {
            if (instance == null) {
                instance = new CategoryImageCache(context);
            }
            categoryImageCache = instance;
        }
        return categoryImageCache;
    }

    public void applyCachedImages(List<PostcardCategory> list) {
        // A null or empty list does nothing and logs nothing.
        if (list != null && !list.isEmpty()) {
            int filled = 0;
            for (PostcardCategory category : list) {
                Integer cid = category.getCid();
                // Example: with cache {5: "a"} and categories cid 5 with "" and cid 7 with "b",
                // cid 5 gets "a" and counts as filled, cid 7's "b" is stored, and the log reports
                // 1 of 2. Categories without a cid are skipped.
                if ((category.getCategoryImage() == null
                        || category.getCategoryImage().isEmpty()) && cid != null) {
                    String imageUrl = getImageUrl(cid);
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        category.setCategoryImage(imageUrl);
                        filled++;
                    }
                } else if (category.getCategoryImage() != null
                        && !category.getCategoryImage().isEmpty() && cid != null) {
                    putImageUrl(cid, category.getCategoryImage());
                }
            }
            Log.d(TAG, "Применен кэш изображений: обновлено " + filled + " из " + list.size() + " категорий");
        }
    }

    public String getImageUrl(Integer num) {
        if (num == null) {
            return null;
        }
        String str = (String) imageUrls.get(num);
        Log.d(TAG, "Получено изображение из кэша для категории ID: " + num + ", URL: "
                + (str != null ? str : "не найдено"));
        return str;
    }

    public void putImageUrl(Integer num, String str) {
        // Null ids, blank URLs and unchanged values return early, so a repeated URL causes no
        // write.
        if (num != null && str != null && !str.isEmpty() && !str.equals(imageUrls.get(num))) {
            imageUrls.put(num, str);
            try {
                // apply() updates memory at once and writes to disk in the background; Gson writes
                // the Integer keys as JSON object names.
                this.prefs.edit().putString(CACHE_KEY, this.gson.toJson(imageUrls)).apply();
                Log.d(TAG, "Сохранено " + imageUrls.size() + " изображений категорий в кэш");
            } catch (Exception e) {
                Log.e(TAG, "Ошибка при сохранении кэша изображений категорий: " + e.getMessage());
            }
            Log.d(TAG, "Добавлено изображение в кэш для категории ID: " + num + ", URL: " + str);
        }
    }
}
