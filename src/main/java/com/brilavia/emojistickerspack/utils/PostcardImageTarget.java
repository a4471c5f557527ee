/*
 * Glide target that receives a decoded postcard bitmap and either shows it or shares it, depending
 * on the mode given with the target. In mode 0 the target is an ImageView. In any other mode it
 * must be a PostcardPreviewActivity, whose progress bar is hidden once the load fails or the share
 * attempt ends. Sharing flattens the bitmap onto white, writes it to one cache file and offers it
 * to other apps through a FileProvider URI.
 */
package com.brilavia.emojistickerspack.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap target. Mode 0 shows the bitmap in an ImageView; any other mode
 * saves it as a JPEG in the cache and shares it from PostcardPreviewActivity.
 */
public final class PostcardImageTarget extends CustomTarget<Bitmap> {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so one field can hold
     * either kind of target; it is cast according to mode.
     */
    public final KeyEvent.Callback target;

    public PostcardImageTarget(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (this.mode) {
            case 0:
                // Mode 0 leaves the ImageView unchanged on failure.
                return;
            default:
                ((PostcardPreviewActivity) this.target).progressBar.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        switch (this.mode) {
            case 0:
                ImageView imageView = (ImageView) this.target;
                imageView.setImageBitmap(bitmap);
                // The view is made visible here, so a view hidden until its image loads appears
                // only once a bitmap arrives.
                imageView.setVisibility(View.VISIBLE);
                return;
            default:
                PostcardPreviewActivity postcardPreviewActivity = (PostcardPreviewActivity) this.target;
                // Draw on a white background so transparent areas do not turn black in the JPEG
                Bitmap jpegBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                jpegBitmap.eraseColor(Color.WHITE);
                // Drawing at 0,0 covers the whole copy because both bitmaps have the same width
                // and height. ARGB_8888 takes four bytes per pixel, so a 1000x800 postcard adds
                // about 3.2 MB for this copy.
                new Canvas(jpegBitmap).drawBitmap(bitmap, 0.0f, 0.0f, null);
                FileOutputStream fileOutputStream = null;
                try {
                    File imagesDir = new File(postcardPreviewActivity.getCacheDir(), "images");
                    if (!imagesDir.exists() && !imagesDir.mkdirs()) {
                        // Turning a failed mkdirs into an IOException sends it to the same error
                        // toast as a failed write.
                        throw new IOException("Не удалось создать каталог для кэша");
                    }
                    // The file name is fixed, so each share overwrites the previous file.
                    File imageFile = new File(imagesDir, "shared_postcard.jpg");
                    fileOutputStream = new FileOutputStream(imageFile);
                    // Quality 100 is the highest JPEG setting.
                    jpegBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for this provider authority; the second catch turns that
                    // into the access error toast.
                    Uri uriForFile = FileProvider.getUriForFile(postcardPreviewActivity, postcardPreviewActivity.getPackageName() + ".provider", imageFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Lets the chosen app read the cached file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    postcardPreviewActivity.startActivity(Intent.createChooser(intent, postcardPreviewActivity.getString(R.string.share_via)));
                } catch (IOException e) {
                    e.printStackTrace();
                    postcardPreviewActivity.connectivityHelper.showToast(postcardPreviewActivity.getString(R.string.error_share));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    postcardPreviewActivity.connectivityHelper.showToast(postcardPreviewActivity.getString(R.string.error_share_access));
                } finally {
                    // Runs on success and after either caught error: it closes the stream if it
                    // was opened and always hides the progress bar.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    postcardPreviewActivity.progressBar.setVisibility(View.GONE);
                }
                return;
        }
    }

    private final void onPlaceholder(Drawable drawable) {
    }

    /**
     * Nothing to release: the bitmap was handed on in onResourceReady.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
