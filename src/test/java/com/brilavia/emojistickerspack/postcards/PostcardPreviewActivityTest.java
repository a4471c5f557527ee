/*
 * Exercises the postcard preview pager with the same extras the postcards tab sends for a tap on a
 * featured card. It checks that the pager opens at the tapped position and that a swipe hint shows
 * once and is recorded in shared preferences. When the pager comes near the end, it pages in more
 * postcards from the current postcard's category, and it stops asking once a page comes back
 * short. Sharing produces a JPEG through the app's provider. The second launch at the end relies
 * on the flag the first launch wrote, so the two launches must stay in this order.
 */
package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import api.GifPostcardApi;
import di.ApiClientHolder;

@RunWith(RobolectricTestRunner.class)
public class PostcardPreviewActivityTest {

    /** The intent PostcardsFragment builds for a tap on the featured card at position. */
    static Intent tapOnFeatured(int position) throws Exception {
        // The featured postcards of the home response's first item are copied into an ArrayList,
        // the type putParcelableArrayListExtra needs.
        ArrayList<Postcard> featured = new ArrayList<>(ApiClientHolder.getClient().create(GifPostcardApi.class)
                .getPostcardHome("stickserver").execute().body().get(0).getFeatured());
        return new Intent(RuntimeEnvironment.getApplication(), PostcardPreviewActivity.class)
                .putParcelableArrayListExtra("extra_postcards", featured).putExtra("extra_initial_position", position);
    }

    @Test
    public void swipesLoadsTheCategoryNearTheEndHintsOnceAndSharesAJpeg() throws Exception {
        TestServer.start();
        PostcardPreviewActivity preview = Robolectric.buildActivity(PostcardPreviewActivity.class, tapOnFeatured(1))
                .setup().get();
        // The pager settles on the start position after setup, so the test waits for item 1 before
        // reading the title.
        TestServer.waitFor(() -> preview.viewPager.getCurrentItem() == 1);
        assertEquals("Доброе утро 17", preview.titleView.getText().toString());
        assertEquals(View.VISIBLE, preview.swipeHintView.getVisibility());
        // The hint is shown and the "swipe_hint_shown" flag in "app_prefs" is set in the same
        // launch; the last launch below depends on this flag.
        assertTrue(preview.getSharedPreferences("app_prefs", 0).getBoolean("swipe_hint_shown", false));

        // three from the end: page 1 of the shown postcard's category (birthday, 15) is added
        preview.viewPager.setCurrentItem(2);
        // The 5 featured postcards plus a page of 15 give 20, and loading must have ended before
        // the adapter count is compared with the list.
        TestServer.waitFor(() -> preview.postcards.size() == 20 && !preview.isLoading);
        assertEquals("Открытка с днём рождения 9", preview.titleView.getText().toString());
        assertEquals(20, preview.viewPager.getAdapter().getItemCount());
        // near the new end the next page follows; it holds fewer than 15, so it is the last
        preview.viewPager.setCurrentItem(17);
        // Position 17 of 20 is three from the end again; the next page adds one postcard, id 1,
        // for 21 in all.
        TestServer.waitFor(() -> preview.postcards.size() == 21 && !preview.isLoading);
        assertEquals(1, (int) preview.postcards.get(20).getId());
        preview.viewPager.setCurrentItem(20);
        // After a move to the last item, idling the main looper runs anything the move queued, so
        // a third page request would already have been logged.
        ShadowLooper.idleMainLooper();
        int asked = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PostcardPreview")) {
            asked += item.msg.startsWith("Загрузка дополнительных открыток") ? 1 : 0;
        }
        // Exactly two "load more" log lines are allowed, one for each page actually fetched; a
        // request after the short page would make it three.
        assertEquals(2, asked);

        // The primary button shares the current postcard, and the shared intent arrives wrapped in
        // the chooser's EXTRA_INTENT, as on the details screen.
        preview.primaryButton.performClick();
        TestServer.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brilavia.emojistickerspack.provider", uri.getAuthority());
        assertTrue(new File(preview.getCacheDir(), "images/shared_postcard.jpg").length() > 0);
        // Once the share has been handed off, the progress bar must be hidden.
        assertEquals(View.GONE, preview.progressBar.getVisibility());

        PostcardPreviewActivity again = Robolectric.buildActivity(PostcardPreviewActivity.class, tapOnFeatured(0))
                .setup().get();
        // This launch opens at position 0, and the flag written by the first launch keeps the hint
        // hidden.
        assertEquals(View.GONE, again.swipeHintView.getVisibility());
    }
}
