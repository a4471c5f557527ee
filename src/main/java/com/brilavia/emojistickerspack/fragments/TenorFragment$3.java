package com.brilavia.emojistickerspack.fragments;

import androidx.annotation.NonNull;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.models.tenor.TenorGif;
import com.brilavia.emojistickerspack.models.tenor.TenorResponse;
import com.brilavia.emojistickerspack.utils.GifPreloader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to one TenorFragment page request. A good reply goes to GifPreloader's threads
 * (TenorResponseRunnable kind 1), which preload the thumbnails and turn the results into GifItems,
 * then back to the main looper (kind 0), which adds the page to the grid. Replies to a request
 * that is no longer the fragment's current one are dropped.
 */
final class TenorFragment$3 implements Callback<TenorResponse> {
    final TenorFragment fragment;
    final int serial;
    /** A first page replaces the grid; later pages are added to it. */
    final boolean firstPage;

    TenorFragment$3(TenorFragment fragment, int serial, boolean firstPage) {
        this.fragment = fragment;
        this.serial = serial;
        this.firstPage = firstPage;
    }

    boolean isCurrent() {
        return fragment.getView() != null && serial == fragment.requestSerial;
    }

    @Override
    public void onResponse(@NonNull Call<TenorResponse> call, @NonNull Response<TenorResponse> response) {
        if (!isCurrent()) return;
        TenorResponse body = response.body();
        if (!response.raw().isSuccessful() || body == null || body.getResults() == null) {
            fragment.showLoadError(fragment.getString(R.string.error_request_failed));
            return;
        }
        GifPreloader preloader = GifPreloader.getInstance(fragment.requireActivity());
        preloader.executor.execute(new TenorResponseRunnable(this, body, preloader));
    }

    @Override
    public void onFailure(@NonNull Call<TenorResponse> call, @NonNull Throwable t) {
        if (!isCurrent()) return;
        fragment.showLoadError(fragment.getString(R.string.no_internet));
    }

    /**
     * Off the main thread: preloads each result's thumbnail and posts the page as GifItems.
     */
    static void cacheThumbnailsAndPost(TenorFragment$3 callback, TenorResponse response, GifPreloader preloader) {
        List<GifItem> page = new ArrayList<>();
        for (TenorGif gif : response.getResults()) {
            preloader.preloadGif(gif.getThumbnailUrl());
            page.add(new GifItem(gif.getTitle(), gif.getGifUrl(), gif.getThumbnailUrl()));
        }
        callback.fragment.mainHandler.post(new TenorResponseRunnable(callback, page, response));
    }

    /**
     * On the main thread: shows the page and keeps Tenor's pos for the next one; an empty page or
     * no pos ends the paging.
     */
    static void applyGifPage(TenorFragment$3 callback, List<GifItem> page, TenorResponse response) {
        if (!callback.isCurrent()) return;
        TenorFragment fragment = callback.fragment;
        if (callback.firstPage) {
            fragment.gifs.clear();
        }
        fragment.gifs.addAll(page);
        fragment.nextPos = response.getNext();
        fragment.endReached = page.isEmpty() || fragment.nextPos == null || fragment.nextPos.isEmpty();
        fragment.adapter.notifyDataSetChanged();
        if (callback.firstPage) {
            fragment.gifRecycler.scrollToPosition(0);
        }
        fragment.finishLoading();
    }
}
