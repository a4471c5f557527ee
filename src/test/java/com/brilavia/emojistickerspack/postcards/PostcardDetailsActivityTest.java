/*
 * Drives the postcard details screen through its two actions. It takes the first postcard the
 * app's own API client gets for a category request, opens the screen with that postcard as the
 * "postcard" extra, and checks the title and category it shows. It then taps share and checks the
 * intent Robolectric recorded and the cached JPEG behind it. Last it taps download and checks the
 * newest MediaStore image row and its decoded bytes. Both taps finish later than the click, so
 * each is followed by a wait on a visible result before anything is asserted.
 */
package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.PostcardDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import api.GifPostcardApi;
import di.ApiClientHolder;

/**
 * Nothing in the app starts this screen; it is started with the "postcard" extra its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PostcardDetailsActivityTest {

    @Test
    public void showsThePostcardSharesItAndSavesItToTheGallery() throws Exception {
        TestServer.start();
        // Only the first postcard of the response is used, so the title and category checks below
        // hold just for whatever the server lists first for these arguments.
        Postcard postcard = ApiClientHolder.getClient().create(GifPostcardApi.class)
                .getPostcardsByCategory("stickserver", 3, 1).execute().body().get(0);
        // Postcard also goes into parcelable array list extras in the other tests, so the explicit
        // cast is what selects putExtra's Serializable overload here.
        PostcardDetailsActivity details = Robolectric.buildActivity(PostcardDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostcardDetailsActivity.class)
                        .putExtra("postcard", (java.io.Serializable) postcard)).setup().get();
        assertEquals("Люблю тебя 20", details.titleText.getText().toString());
        assertEquals("Любовь", details.categoryText.getText().toString());

        details.shareButton.performClick();
        // Sharing does not start its activity inside the click, so the test waits for a recorded
        // start; peek leaves that intent in place for the get on the next line.
        TestServer.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        // The recorded intent is the chooser, and the send intent it wraps is carried in
        // EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's provider authority; the non-empty cache
        // file checked next is the image that URI serves.
        assertEquals("com.brilavia.emojistickerspack.provider", uri.getAuthority());
        assertTrue(new File(details.getCacheDir(), "images/shared_postcard.jpg").length() > 0);

        // saved as the tap does: into the gallery through the stream MediaStore hands out
        details.downloadButton.performClick();
        String saved = details.getString(R.string.success_save_image);
        // The toast text, resolved from the app's string before the tap, is the signal that the
        // save has finished.
        TestServer.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        try (Cursor row = details.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id", "_display_name", "relative_path", "mime_type"}, null, null, null)) {
            // The test reads the last row the query returns and expects it to be the image the tap
            // just inserted, with its name, folder and type.
            assertTrue(row.moveToLast());
            assertEquals("Postcard_20.jpg", row.getString(1));
            assertEquals("Pictures/BrilaVia", row.getString(2));
            assertEquals("image/jpeg", row.getString(3));
            try (InputStream in = details.getContentResolver().openInputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)))) {
                Bitmap jpeg = BitmapFactory.decodeStream(in);
                // Decoding the stored stream and checking both dimensions shows that the row has
                // real image bytes behind it, not just a metadata entry.
                assertEquals(240, jpeg.getWidth());
                assertEquals(320, jpeg.getHeight());
            }
        }
        // After both the share and the save have finished, the progress bar must be hidden again.
        assertEquals(View.GONE, details.progressBar.getVisibility());
    }
}
