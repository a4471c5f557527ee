/*
 * Turns a loaded bitmap into a shared file or a gallery image, depending on the mode fixed at
 * construction. The two share paths write to the app cache and hand a FileProvider content URI to
 * a system share chooser. The save path writes a JPEG through MediaStore on API 29 and above, or
 * straight into public Pictures storage below that. The postcard modes use the activity's helper,
 * postcard and progress bar, and they hide the progress bar that PostcardDetailsClickListener
 * shows before starting the load.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.PostcardDetailsActivity;
import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Receives the loaded bitmap. Mode 0 shares a postcard JPEG, mode 1 saves a postcard to
 * Pictures/BrilaVia, and any other mode shares a sticker PNG. The activity must be a
 * PostcardDetailsActivity for modes 0 and 1 and a StickerPreviewActivity otherwise, or the cast
 * throws ClassCastException.
 */
public final class ImageSaveCallback extends CustomTarget<Bitmap> {
    public final AppCompatActivity activity;
    public final int mode;

    public ImageSaveCallback(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        switch (this.mode) {
            case 0:
                PostcardDetailsActivity postcardDetailsActivity = (PostcardDetailsActivity) this.activity;
                try {
                    // The share file sits in an images folder under the cache dir, and mkdirs does
                    // nothing if the folder exists. The provider's configured paths must cover
                    // this folder, or getUriForFile throws IllegalArgumentException.
                    File file = new File(postcardDetailsActivity.getCacheDir(), "images");
                    file.mkdirs();
                    // The fixed name means each share overwrites the previous file, so the cache
                    // keeps only the latest shared postcard.
                    File file2 = new File(file, "shared_postcard.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The authority is the package name plus ".provider" and must equal the
                    // authority of the declared provider.
                    Uri uriForFile = FileProvider.getUriForFile(postcardDetailsActivity, postcardDetailsActivity.getApplicationContext().getPackageName() + ".provider", file2);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content URI.
                    intent.addFlags(1);
                    postcardDetailsActivity.startActivity(Intent.createChooser(intent, postcardDetailsActivity.getString(R.string.share_postcard)));
                } catch (IOException e) {
                    e.printStackTrace();
                    postcardDetailsActivity.helper.showMessage(postcardDetailsActivity.getString(R.string.error_share_postcard));
                }
                // This runs after success and after a caught IOException alike, so the progress
                // bar is hidden in both cases.
                postcardDetailsActivity.progressBar.setVisibility(View.GONE);
                return;
            case 1:
                PostcardDetailsActivity postcardDetailsActivity2 = (PostcardDetailsActivity) this.activity;
                // For example, a postcard with id 42 is saved as Postcard_42.jpg.
                String str = "Postcard_" + postcardDetailsActivity2.postcard.getId() + ".jpg";
                Context context = postcardDetailsActivity2.helper.context;
                try {
                    // From API 29 the image goes through MediaStore with a relative path; older
                    // versions write to the public Pictures directory by file path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", str);
                        contentValues.put("mime_type", "image/jpeg");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/BrilaVia");
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null insert URI or a null output stream is reported as a save error
                        // and returns early, which skips the success message.
                        if (insert != null) {
                            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                            if (openOutputStream != null) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                                openOutputStream.close();
                            } else {
                                postcardDetailsActivity2.helper.showMessage(postcardDetailsActivity2.getString(R.string.error_save_image));
                                postcardDetailsActivity2.progressBar.setVisibility(View.GONE);
                                return;
                            }
                        } else {
                            postcardDetailsActivity2.helper.showMessage(postcardDetailsActivity2.getString(R.string.error_save_image));
                            postcardDetailsActivity2.progressBar.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        File file3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BrilaVia");
                        if (!file3.exists()) {
                            file3.mkdirs();
                        }
                        File file4 = new File(file3, str);
                        // FileOutputStream truncates an existing file, so saving the same postcard
                        // again overwrites its earlier copy.
                        FileOutputStream fileOutputStream2 = new FileOutputStream(file4);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
                        fileOutputStream2.close();
                        // The media scan broadcast makes the new file show up in gallery apps. The
                        // MediaStore path needs no scan, because the insert registers the image.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file4)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postcardDetailsActivity2.helper.showMessage(postcardDetailsActivity2.getString(R.string.error_save_image));
                    postcardDetailsActivity2.progressBar.setVisibility(View.GONE);
                    return;
                }
                // Reached only when no branch returned early, meaning the image was written.
                postcardDetailsActivity2.helper.showMessage(postcardDetailsActivity2.getString(R.string.success_save_image));
                postcardDetailsActivity2.progressBar.setVisibility(View.GONE);
                return;
            default:
                StickerPreviewActivity stickerPreviewActivity = (StickerPreviewActivity) this.activity;
                try {
                    // The sticker is drawn over an opaque white canvas of the same size (-1 is
                    // 0xFFFFFFFF), so transparent pixels turn white in the shared PNG.
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawColor(-1);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    File cacheDir = stickerPreviewActivity.getCacheDir();
                    File file5 = new File(cacheDir, "temp_sticker.png");
                    FileOutputStream fileOutputStream3 = new FileOutputStream(file5);
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream3);
                    fileOutputStream3.flush();
                    fileOutputStream3.close();
                    // Only the white-backed copy is recycled; the bitmap passed in is not recycled
                    // here.
                    createBitmap.recycle();
                    // This authority is a fixed string, whereas mode 0 builds its authority from
                    // the package name.
                    Uri uriForFile2 = FileProvider.getUriForFile(stickerPreviewActivity, "com.brilavia.emojistickerspack.provider", file5);
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("image/*");
                    intent2.putExtra("android.intent.extra.STREAM", uriForFile2);
                    intent2.addFlags(1);
                    stickerPreviewActivity.startActivity(Intent.createChooser(intent2, stickerPreviewActivity.getString(R.string.share_sticker)));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The error text is hard-coded rather than taken from a string resource, and
                    // this branch never touches a progress bar.
                    Toast.makeText(stickerPreviewActivity, "Ошибка при сохранении стикера", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Nothing to release: the bitmap was used up in onResourceReady. The size asked for is
     * CustomTarget's default, the original size (SIZE_ORIGINAL).
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
