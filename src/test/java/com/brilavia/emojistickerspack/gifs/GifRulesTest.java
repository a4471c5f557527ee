/*
 * Checks the GIF screens when things fail: a GIF whose file the server lacks, a details intent
 * without gif_list, and both MainActivity's GIF tab and GifCategoryActivity after StandInServer is
 * stopped. Each case checks that the screen leaves its busy state: the share button enabled again,
 * progress hidden, and a no-data view in place of content. The first test builds its intent with
 * GifDetailsActivityTest.detailsIntent().
 */
package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GifRulesTest {

    @Test
    public void aGifThatCannotBeDownloadedIsNotSharedAndAnOpenWithoutAListShowsNothing() {
        String base = TestServer.start();
        ArrayList<GifItem> list = new ArrayList<>();
        // missing.gif names a file the server does not have, so the download fails.
        list.add(new GifItem("Пропала", base + "files/gifs/missing.gif", base + "files/gifs/1_thumb.png"));
        GifDetailsActivity screen = Robolectric.buildActivity(GifDetailsActivity.class,
                GifDetailsActivityTest.detailsIntent(list, 0)).setup().get();
        screen.actionButton.performClick();
        // The button is disabled at once while the download is tried.
        assertFalse(screen.actionButton.isEnabled());
        // The wait on the next line ends only when the latest toast shows exactly this resource's
        // text.
        String error = screen.getString(2131951819);
        TestServer.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.actionButton.isEnabled());
        assertFalse(screen.progressDialog.isShowing());
        // No chooser was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A failed download leaves no share_gif.gif behind in the cache.
        assertFalse(new File(screen.getCacheDir(), "share_gif.gif").exists());

        // gif_data without gif_list: no pages, and the share button does nothing
        GifDetailsActivity bare = Robolectric.buildActivity(GifDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GifDetailsActivity.class).putExtra("gif_data", list.get(0)))
                .setup().get();
        // Without gif_list the pager gets no adapter at all.
        assertNull(bare.viewPager.getAdapter());
        bare.actionButton.performClick();
        // The click changes nothing: the button stays enabled and no dialog appears.
        assertTrue(bare.actionButton.isEnabled());
        assertFalse(bare.progressDialog.isShowing());
    }

    @Test
    public void withTheServerDownTheTabAndTheCategoryScreenEndLoadingAndShowNoData() {
        TestServer.start();
        // Stopped right after start, so requests the screens make below get no answer.
        StandInServer.stop();
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is MainActivity's fourth page, the GIF tab.
        main.viewPager.setCurrentItem(3);
        View noData = main.findViewById(R.id.tv_no_data_gif);
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // With no categories the tab strip stays hidden and the progress bar is gone.
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout_gif).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar_gif).getVisibility());

        // Only category_id is put; the screen needs no name to start loading.
        GifCategoryActivity category = Robolectric.buildActivity(GifCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GifCategoryActivity.class).putExtra("category_id", 1))
                .setup().get();
        TestServer.waitFor(() -> !category.loading);
        // A failed first page shows the empty view and leaves no spinner or refresh indicator
        // running.
        assertEquals(View.VISIBLE, category.emptyView.getVisibility());
        assertEquals(View.GONE, category.progressBar.getVisibility());
        assertFalse(category.swipeRefresh.isRefreshing());
    }
}
