package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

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
        Postcard postcard = ApiClientHolder.getClient().create(GifPostcardApi.class)
                .getPostcardsByCategory("stickserver", 3, 1).execute().body().get(0);
        PostcardDetailsActivity details = Robolectric.buildActivity(PostcardDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostcardDetailsActivity.class)
                        .putExtra("postcard", (java.io.Serializable) postcard)).setup().get();
        assertEquals("Люблю тебя 20", details.titleText.getText().toString());
        assertEquals("Любовь", details.categoryText.getText().toString());

        details.leftButton.performClick();
        TestServer.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brilavia.emojistickerspack.provider", uri.getAuthority());
        assertTrue(new File(details.getCacheDir(), "images/shared_postcard.jpg").length() > 0);

        // the gallery's first row and the stream MediaStore hands out for it, kept by the test's
        // resolver (a descriptor of Robolectric's own MediaStore can't be closed on JDK 17)
        ShadowContentResolver.registerProviderInternal("media", null);
        ShadowContentResolver resolver = shadowOf(details.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
        details.rightButton.performClick();
        String saved = details.getString(R.string.success_save_image);
        TestServer.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("Postcard_20.jpg", values.getAsString("_display_name"));
        assertEquals("Pictures/BrilaVia", values.getAsString("relative_path"));
        assertEquals((byte) 0xFF, jpeg.toByteArray()[0]);
        assertEquals((byte) 0xD8, jpeg.toByteArray()[1]);
        assertEquals(View.GONE, details.progressBar.getVisibility());
    }
}
