/*
 * Handles clicks on the sticker preview screen with an action fixed at construction. Action 0
 * closes the activity. Any other value loads the sticker under the current pager page as a bitmap
 * and passes it to an ImageSaveCallback.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final StickerPreviewActivity activity;

    public PreviewClickListener(StickerPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            default -> {
                StickerPreviewActivity ctx = activity;
                int currentPosition = ctx.pager.getCurrentItem();
                // The pager position indexes stickerPaths directly, so the list order has to match
                // the pager's pages.
                String imagePath = ctx.stickerPaths.get(currentPosition);
                // Load the current image as a bitmap into the callback
                RequestBuilder<Bitmap> request = Glide.with(ctx)
                        .asBitmap()
                        .load(imagePath);
                request.into(new ImageSaveCallback(ctx, 2));
            }
        }
    }
}
