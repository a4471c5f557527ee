/*
 * Starts the app's content requests and routes their results back through callback objects that
 * read this loader's listener fields. Each constructor sets only one of categoriesFragment,
 * homeFragment and listener, so a fetch works only on a loader built for its screen. Every fetch
 * first shows loading, then enqueues an asynchronous Retrofit call whose callback hides it.
 */
package com.brilavia.emojistickerspack.utils;

import android.content.Context;

import com.brilavia.emojistickerspack.fragments.CategoriesFragment;
import com.brilavia.emojistickerspack.fragments.HomeFragment;
import com.brilavia.emojistickerspack.interfaces.StickersListener;

import api.StickersApi;
import di.ApiClientHolder;

public final class ContentLoader {
    public final Context context;
    public CategoriesFragment categoriesFragment;
    public HomeFragment homeFragment;
    public StickersListener listener;

    public ContentLoader(Context context, HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
    }

    public final void fetchCategories() {
        this.categoriesFragment.showLoading();
        // Always requests page 1 with 30 items; callback type 2 routes the result to
        // categoriesFragment.
        ApiClientHolder.getClient().create(StickersApi.class).getHomeCategories("category", 1, 30, "stickserver").enqueue(new CategoriesCallback(this, 2));
    }

    /**
     * page and type are passed through unchanged. Callback type 1 routes the result to listener.
     */
    public final void fetchFilteredStickers(int page, String type) {
        this.listener.showLoading();
        ApiClientHolder.getClient().create(StickersApi.class).getStickersByType("stickers", type, page, 30, "stickserver").enqueue(new CategoriesCallback(this, 1));
    }

    public final void fetchHome(int perPage) {
        this.homeFragment.showLoading();
        // Only perPage varies, since the page argument is fixed at 1; callback type 0 routes the
        // result to homeFragment.
        ApiClientHolder.getClient().create(StickersApi.class).getHomeResponse("home", "stickserver", 1, perPage).enqueue(new HomeAndStickersCallback(this, 0));
    }

    public final void fetchStickers(int page, String ids) {
        this.listener.showLoading();
        // Unlike the filtered fetch, this uses HomeAndStickersCallback type 1, which still ends in
        // listener.setStickerDetails.
        ApiClientHolder.getClient().create(StickersApi.class).getStickers("stickers", ids, page, 30, "stickserver").enqueue(new HomeAndStickersCallback(this, 1));
    }

    public ContentLoader(Context context, StickersListener stickersListener) {
        this.context = context;
        this.listener = stickersListener;
    }

    public ContentLoader(Context context, CategoriesFragment categoriesFragment) {
        this.context = context;
        this.categoriesFragment = categoriesFragment;
    }
}
