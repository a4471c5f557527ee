package k5;

import android.util.Log;

import com.brilavia.emojistickerspack.models.ModelPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's own callback of the updateDownloads call (R8 put it under this name): the answer is
 * not needed, so it is only logged.
 */
public final class e implements Callback<List<ModelPost>> {
    public final int mode;

    public e(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<List<ModelPost>> call, Response<List<ModelPost>> response) {
        Log.d("StickerDetailsActivity", "updateDownloads: код " + response.code());
    }

    @Override
    public void onFailure(Call<List<ModelPost>> call, Throwable t) {
        Log.e("StickerDetailsActivity", "updateDownloads: " + t.getMessage());
    }
}
