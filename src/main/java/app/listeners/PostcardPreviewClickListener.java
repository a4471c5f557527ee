/*
 * Handles clicks on the postcard preview screen. Mode 0 loads the postcard at the current position
 * as a bitmap into a PostcardImageTarget, and any other mode closes the screen.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;
import com.brilavia.emojistickerspack.utils.PostcardImageTarget;

public final class PostcardPreviewClickListener implements View.OnClickListener {
    public final PostcardPreviewActivity activity;
    public final int mode;

    public PostcardPreviewClickListener(PostcardPreviewActivity postcardPreviewActivity, int mode) {
        this.mode = mode;
        this.activity = postcardPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PostcardPreviewActivity postcardPreviewActivity = this.activity;
        switch (mode) {
            case 0:
                // The bounds check guards against an empty list or a stale position. For example,
                // position 3 with 3 postcards does nothing and leaves the progress bar hidden.
                if (postcardPreviewActivity.currentPosition >= 0 && postcardPreviewActivity.currentPosition < postcardPreviewActivity.postcards.size()) {
                    postcardPreviewActivity.progressBar.setVisibility(View.VISIBLE);
                    Postcard postcard = (Postcard) postcardPreviewActivity.postcards.get(postcardPreviewActivity.currentPosition);
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(postcardPreviewActivity).asBitmap().load(postcard.getPostcardFile());
                    // The target receives the activity and mode 1. Nothing in this listener hides
                    // the progress bar again after the load.
                    requestBuilder.into(new PostcardImageTarget(postcardPreviewActivity, 1));
                    return;
                }
                return;
            default:
                postcardPreviewActivity.finish();
                return;
        }
    }
}
