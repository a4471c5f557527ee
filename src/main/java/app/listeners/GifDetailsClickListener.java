/*
 * Handles the buttons on the GIF detail screen, chosen by an action code. Code 0 fetches the
 * current GIF's URL asynchronously with OkHttp. Before that it shows the progress dialog and
 * disables the action button. Any other code finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.media.DispatchWrapper;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class GifDetailsClickListener implements View.OnClickListener {
    public final GifDetailsActivity activity;
    public final int action;

    public GifDetailsClickListener(GifDetailsActivity gifDetailsActivity, int action) {
        this.action = action;
        this.activity = gifDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        GifDetailsActivity gifDetailsActivity = this.activity;
        switch (this.action) {
            case 0:
                // Nothing happens when no GIF is selected.
                if (gifDetailsActivity.currentGif != null) {
                    Dialog dialog = gifDetailsActivity.progressDialog;
                    // The dialog is shown only if it exists and is not already showing.
                    if (dialog != null && !dialog.isShowing()) {
                        gifDetailsActivity.progressDialog.show();
                    }
                    // The button is disabled before the request is sent, so it cannot start a
                    // second request while this one is running.
                    gifDetailsActivity.actionButton.setEnabled(false);
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder gifUrlRequest = new Request.Builder();
                    gifUrlRequest.url(gifDetailsActivity.currentGif.getGifUrl());
                    // The request runs on OkHttp's own threads, and the result goes to
                    // DispatchWrapper with code 15.
                    client.newCall(new Request(gifUrlRequest)).enqueue(new DispatchWrapper(gifDetailsActivity, 15));
                    return;
                }
                return;
            default:
                gifDetailsActivity.finish();
                return;
        }
    }
}
