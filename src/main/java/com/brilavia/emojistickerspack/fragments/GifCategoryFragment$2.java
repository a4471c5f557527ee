package com.brilavia.emojistickerspack.fragments;

import androidx.annotation.NonNull;

import com.brilavia.emojistickerspack.models.GifItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to one GifCategoryFragment page request. A page is applied through FragmentTaskRunnable
 * (kind 0), posted to the main looper so the grid changes outside any layout pass.
 */
final class GifCategoryFragment$2 implements Callback<List<GifItem>> {
    final GifCategoryFragment fragment;
    /** The page this reply is for; page 1 replaces the grid. */
    final int page;

    GifCategoryFragment$2(GifCategoryFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(@NonNull Call<List<GifItem>> call, @NonNull Response<List<GifItem>> response) {
        // A reply may arrive after the page's view is gone; it is dropped then.
        if (fragment.getView() == null) return;
        List<GifItem> list = response.body();
        if (response.raw().isSuccessful() && list != null) {
            fragment.mainHandler.post(new FragmentTaskRunnable(0, this, list));
        } else {
            fragment.finishLoading();
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<GifItem>> call, @NonNull Throwable t) {
        if (fragment.getView() == null) return;
        fragment.finishLoading();
    }

    /**
     * Adds the page to the grid (page 1 replaces it); an empty page marks the end.
     */
    static void appendGifs(GifCategoryFragment$2 callback, List<GifItem> list) {
        GifCategoryFragment fragment = callback.fragment;
        if (fragment.getView() == null) return;
        if (callback.page == 1) {
            fragment.gifs.clear();
        }
        if (list.isEmpty()) {
            fragment.endReached = true;
        } else {
            fragment.gifs.addAll(list);
            fragment.page = callback.page + 1;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.finishLoading();
    }
}
