/*
 * Logs the outcome of the updateDownloads request. onResponse runs for any HTTP reply and logs its
 * status code; onFailure runs when no reply arrived and logs the throwable's message.
 */
package com.brilavia.emojistickerspack.utils;

import android.util.Log;

import com.brilavia.emojistickerspack.models.ModelPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the updateDownloads call: the answer is not needed, so it is only logged.
 */
public final class UpdateDownloadsCallback implements Callback<List<ModelPost>> {
    public final int mode;

    public UpdateDownloadsCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<List<ModelPost>> call, Response<List<ModelPost>> response) {
        // Error codes such as 500 also end here, and the body is never read.
        Log.d("StickerDetailsActivity", "updateDownloads: код " + response.code());
    }

    @Override
    public void onFailure(Call<List<ModelPost>> call, Throwable t) {
        Log.e("StickerDetailsActivity", "updateDownloads: " + t.getMessage());
    }
}
