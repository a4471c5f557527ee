/*
 * Handles clicks on the postcard details screen. Modes 0 and 1 show the progress bar and load the
 * postcard file through Glide as a bitmap into an ImageSaveCallback with the same mode. Mode 0
 * shares the postcard and mode 1 saves it to the gallery. Any other mode opens the preview screen
 * showing only this postcard.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.brilavia.emojistickerspack.screens.PostcardDetailsActivity;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

import java.util.ArrayList;

public final class PostcardDetailsClickListener implements View.OnClickListener {
    public final PostcardDetailsActivity activity;
    public final int mode;

    public PostcardDetailsClickListener(PostcardDetailsActivity postcardDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = postcardDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PostcardDetailsActivity postcardDetailsActivity = this.activity;
        switch (mode) {
            case 0:
                // ImageSaveCallback hides it again when it finishes.
                postcardDetailsActivity.progressBar.setVisibility(View.VISIBLE);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(postcardDetailsActivity).asBitmap().load(postcardDetailsActivity.postcard.getPostcardFile());
                // Mode 0 picks the share branch in ImageSaveCallback. That branch casts the
                // activity back to PostcardDetailsActivity, which holds here.
                requestBuilder.into(new ImageSaveCallback(postcardDetailsActivity, 0));
                break;
            case 1:
                postcardDetailsActivity.progressBar.setVisibility(View.VISIBLE);
                RequestBuilder<Bitmap> requestBuilder2 = Glide.with(postcardDetailsActivity).asBitmap().load(postcardDetailsActivity.postcard.getPostcardFile());
                // Mode 1 picks the gallery-save branch, which builds the file name from this
                // postcard's id.
                requestBuilder2.into(new ImageSaveCallback(postcardDetailsActivity, 1));
                break;
            default:
                Log.d("PostcardDetails", "Клик по изображению открытки ID: " + postcardDetailsActivity.postcard.getId() + ", название: " + postcardDetailsActivity.postcard.getPostcardTitle());
                // The preview screen takes a list, so the single postcard goes into a one-item
                // list, and extra_initial_position 0 starts the preview on it.
                ArrayList arrayList = new ArrayList();
                arrayList.add(postcardDetailsActivity.postcard);
                Intent intent = new Intent(postcardDetailsActivity, PostcardPreviewActivity.class);
                intent.putParcelableArrayListExtra("extra_postcards", arrayList);
                intent.putExtra("extra_initial_position", 0);
                postcardDetailsActivity.startActivity(intent);
                Log.d("PostcardDetails", "Запущена активность предпросмотра с 1 открыткой");
                break;
        }
    }
}
