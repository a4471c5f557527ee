/*
 * Opens GifDetailsActivity with a list of three GIFs at position 1, swipes its ViewPager to the
 * third GIF and shares it. The share is followed from the button click through the progress dialog
 * to a chooser intent whose stream is a content URI for share_gif.gif. The saved copy in the cache
 * directory is then compared byte for byte with the server's data file for that GIF. The helpers
 * detailsIntent() and gifs() are reused by GifRulesTest.
 */
package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GifDetailsActivityTest {

    /** The extras GifAdapter puts for a tap on the GIF at position in list. */
    static Intent detailsIntent(ArrayList<GifItem> list, int position) {
        // The item is passed both alone as gif_data and inside gif_list, with position as its
        // index in that list.
        return new Intent(RuntimeEnvironment.getApplication(), GifDetailsActivity.class)
                .putExtra("gif_data", list.get(position)).putExtra("gif_list", list).putExtra("position", position);
    }

    static ArrayList<GifItem> gifs(String base, int... ids) {
        ArrayList<GifItem> list = new ArrayList<>();
        for (int id : ids) {
            // Item id gives title "Привет <id>", the file files/gifs/<id>.gif and the thumbnail
            // files/gifs/<id>_thumb.png under base.
            list.add(new GifItem("Привет " + id, base + "files/gifs/" + id + ".gif", base + "files/gifs/" + id + "_thumb.png"));
        }
        return list;
    }

    @Test
    public void swipesFromTheGivenGifAndSharesTheOneOnScreen() throws Exception {
        String base = TestServer.start();
        GifDetailsActivity screen = Robolectric.buildActivity(GifDetailsActivity.class,
                detailsIntent(gifs(base, 1, 2, 3), 1)).setup().get();
        // The pager opens at index 1, the position put in the intent.
        TestServer.waitFor(() -> screen.viewPager.getCurrentItem() == 1);
        assertEquals("Привет 2", screen.currentGif.getTitle());
        screen.viewPager.setCurrentItem(2);
        // currentGif follows the page shown, so after the swipe it is the third GIF.
        TestServer.waitFor(() -> screen.currentGif.getTitle().equals("Привет 3"));

        screen.actionButton.performClick();
        // The dialog is already up right after the click, before the download has finished.
        assertTrue(screen.progressDialog.isShowing());
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity on the next
        // line.
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/gif", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI's authority must match the provider the app declares, or other apps could not
        // read the file.
        assertEquals("com.brilavia.emojistickerspack.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("share_gif.gif"));
        File saved = new File(screen.getCacheDir(), "share_gif.gif");
        // GIF 3 was on screen, so the cached copy must equal the server's 3.gif, not the GIF the
        // screen opened on.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/gifs/3.gif").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertTrue(screen.actionButton.isEnabled());
        // After sharing, the dialog is gone and the button was re-enabled on the line above.
        assertTrue(!screen.progressDialog.isShowing());
    }
}
