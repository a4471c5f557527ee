package com.brilavia.emojistickerspack.fragments;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brilavia.emojistickerspack.models.tenor.TenorGif;
import com.brilavia.emojistickerspack.models.tenor.TenorResponse;
import com.brilavia.emojistickerspack.utils.GifPreloader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to TenorFragment's background load of featured GIFs: their thumbnails are only put into
 * the cache, on GifPreloader's threads (FragmentTaskRunnable kind 3).
 */
final class TenorFragment$4 implements Callback<TenorResponse> {
    final GifPreloader preloader;

    TenorFragment$4(GifPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResponse(@NonNull Call<TenorResponse> call, @NonNull Response<TenorResponse> response) {
        TenorResponse body = response.body();
        if (response.raw().isSuccessful() && body != null && body.getResults() != null) {
            preloader.executor.execute(new FragmentTaskRunnable(3, this, response));
        }
    }

    @Override
    public void onFailure(@NonNull Call<TenorResponse> call, @NonNull Throwable t) {
        Log.d("TenorFragment", "Фоновая загрузка GIF не удалась: " + t.getMessage());
    }

    static void cachePreloadedThumbnails(TenorFragment$4 callback, Response response) {
        TenorResponse body = (TenorResponse) response.body();
        for (TenorGif gif : body.getResults()) {
            callback.preloader.preloadGif(gif.getThumbnailUrl());
        }
    }
}
