/*
 * Drives the sticker preview end to end against the test server. Stored settings and pack 21 open
 * the details screen. A click on list row 1 must start the preview with the pack's sticker paths
 * and that position, and the built preview must open on that page with five pages in all. Moving
 * the pager to page 3 is checked through the page indicator once the looper has run. The save
 * button must then start a chooser around a send intent whose stream is a provider URI for
 * temp_sticker.png that can actually be read.
 */
package com.brilavia.emojistickerspack.stickers;

import static com.brilavia.emojistickerspack.stickers.StickerFlow.idle;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sticker preview, opened by a sticker tap in the pack details.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPreviewTest {

    @Test
    public void aStickerTapOpensThePreviewWhichSwipesAndSharesTheCurrentSticker() throws Exception {
        // Stores the settings directly instead of running the splash, so the details screen can be
        // built on its own.
        StickerFlow.settings();
        StickerDetailsActivity details = StickerFlow.details(StickerFlow.pack(21));
        // row() measures and lays the list out first; without that no view holder for position 1
        // exists and the lookup returns null.
        row(details.binding.stickersList, 1).performClick();
        // The click's effects may be posted to the main looper, so the looper runs for 200 ms
        // before the started activity is read.
        idle(200);
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(StickerPreviewActivity.class.getName(), open.getComponent().getClassName());
        // The preview gets the same list the details screen holds, so both index the same
        // stickers.
        assertEquals(details.stickerData.getStickers(), open.getStringArrayListExtra("sticker_paths"));
        assertEquals(1, open.getIntExtra("initial_position", -1));

        // Building from the captured intent gives the preview exactly the extras a real start
        // would carry.
        StickerPreviewActivity preview = Robolectric.buildActivity(StickerPreviewActivity.class, open).setup().get();
        assertEquals(1, preview.pager.getCurrentItem());
        assertEquals(5, preview.pageIndicator.getTotalPages());
        preview.pager.setCurrentItem(3);
        // The indicator follows the pager only after posted page-change work runs, so the looper
        // is advanced before it is read.
        idle(500);
        assertEquals(3, preview.pageIndicator.getCurrentPage());

        preview.findViewById(R.id.btnSave).performClick();
        // The click does not start the share synchronously, so the test polls until an activity
        // start is recorded instead of reading it at once.
        TestServer.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app's FileProvider, not the sticker content provider tested
        // elsewhere.
        assertEquals("com.brilavia.emojistickerspack.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/temp_sticker.png"));
        // The receiving app reads it through the FileProvider (left open, see StickerProviderTest).
        assertTrue(preview.getContentResolver().openInputStream(stream).read() != -1);
    }
}
