/*
 * Checks three rules of the postcard screens against the test server. A category without its own
 * image gets one from its postcards, stored in CategoryImageCache by category id, and that entry
 * is replaced when the category's first page loads. The postcards tab instead uses the full-size
 * file. When the server is stopped, each screen ends its loading with its own toast and its own
 * empty or error view, and a restart on the same port lets the tab recover through try again. In
 * the preview, a start position past the end falls back to the first postcard, and an empty or
 * missing list closes the screen.
 */
package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity;
import com.brilavia.emojistickerspack.utils.CategoryImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostcardRulesTest {

    @Test
    public void categoriesWithoutAnImageTakeOneFromTheirPostcardsAndTheCacheKeepsIt() {
        // The base string returned by start is the prefix of every image URL compared below.
        String base = TestServer.start();
        // the postcards home takes the low-quality file and remembers it with the server's own images
        PostcardsHomeActivity home = Robolectric.buildActivity(PostcardsHomeActivity.class).setup().get();
        // The third category, id 3, has no image of its own, so it gets the low-quality file of
        // postcard 19.
        TestServer.waitFor(() -> home.categoryAdapter.getItemCount() == 3);
        assertEquals(base + "files/postcards/19_low.jpg", home.categoryList.get(2).getCategoryImage());
        // A new cache object over the same context still returns what the home screen stored, so
        // entries outlive the object that wrote them; id 1 keeps the server's own image.
        CategoryImageCache cache = new CategoryImageCache(home);
        assertEquals(base + "files/postcards/19_low.jpg", cache.getImageUrl(3));
        assertEquals(base + "files/postcards/cat1.png", cache.getImageUrl(1));

        // a category's first page makes its first postcard the cover
        PostcardsByCategoryActivity love = PostcardScreensTest.byCategory(3, "Любовь");
        TestServer.waitFor(() -> love.postcardList.size() == 2 && !love.isLoading);
        // A fresh cache now gives postcard 20's low file for id 3, so the first page overwrote the
        // 19_low entry written by the home screen.
        assertEquals(base + "files/postcards/20_low.jpg", new CategoryImageCache(home).getImageUrl(3));

        // the tab takes the full file of the first featured/latest postcard of the category, not the cache
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        RecyclerView tabGrid = main.fragments.get(1).requireView().findViewById(R.id.recyclerCategories);
        TestServer.waitFor(() -> tabGrid.getAdapter().getItemCount() == 3);
        // The tab's categoriesList field is read by reflection. Its third entry names the full
        // 19.jpg even though the cache now holds 20_low for id 3, which shows the tab does not
        // read the cache.
        List<com.brilavia.emojistickerspack.models.PostcardCategory> tabCategories =
                ReflectionHelpers.getField(main.fragments.get(1), "categoriesList");
        assertEquals(base + "files/postcards/19.jpg", tabCategories.get(2).getCategoryImage());
    }

    @Test
    public void withTheServerDownEachScreenEndsLoadingWithItsMessageAndTheTabRetriesOnTryAgain() throws Exception {
        TestServer.start();
        // The port is saved before the stop so the server can be brought back at the same address
        // later in this test.
        int port = StandInServer.port();
        StandInServer.stop();

        // With no server at all, each screen ends with a different toast: error_loading_postcards
        // here, no_internet on the home screen, and err_failed_to_load on the tab.
        PostcardsByCategoryActivity category = PostcardScreensTest.byCategory(1, "С днём рождения");
        TestServer.waitFor(() -> !category.isLoading);
        assertEquals(category.getString(R.string.error_loading_postcards), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, category.emptyView.getVisibility());
        // Both views are checked because loading must end, with the progress bar hidden, and the
        // empty view must replace the list.
        assertEquals(View.GONE, category.progressBar.getVisibility());

        PostcardsHomeActivity home = Robolectric.buildActivity(PostcardsHomeActivity.class).setup().get();
        TestServer.waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());

        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        View tab = main.fragments.get(1).requireView();
        View error = tab.findViewById(R.id.errorContainer);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.err_failed_to_load), ShadowToast.getTextOfLatestToast());
        // While the error container is shown, the refresh layout holding the lists is hidden, and
        // the recovery checks at the end of the test reverse both.
        assertEquals(View.GONE, tab.findViewById(R.id.swipeRefreshLayout).getVisibility());

        // The saved port is restored before the restart, so the server comes back where the tab's
        // requests went before.
        System.setProperty("server.port", String.valueOf(port));
        StandInServer.start();
        tab.findViewById(R.id.btnTryAgain).performClick();
        RecyclerView featured = tab.findViewById(R.id.recyclerFeatured);
        // Only the try-again tap reloads the tab; the five featured items show it refilled, and
        // the error and list views swap back.
        TestServer.waitFor(() -> featured.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void previewOpensAtTheFirstPostcardForAPositionPastTheEndAndClosesWithoutPostcards() {
        TestServer.start();
        ArrayList<Postcard> one = new ArrayList<>();
        // Gson sets only the listed fields, which is enough for the preview to show a title;
        // position 4 is past the end of this one-item list.
        Postcard postcard = new com.google.gson.Gson().fromJson(
                "{\"id\":5,\"cid\":1,\"postcard_title\":\"Пять\",\"is_featured\":1}", Postcard.class);
        one.add(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostcardPreviewActivity.class)
                .putParcelableArrayListExtra("extra_postcards", one).putExtra("extra_initial_position", 4);
        PostcardPreviewActivity preview = Robolectric.buildActivity(PostcardPreviewActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "Пять".contentEquals(preview.titleView.getText()));
        // The out-of-range position falls back to 0, and the screen stays open instead of
        // finishing.
        assertEquals(0, preview.currentPosition);
        assertFalse(preview.isFinishing());

        // new Intent(intent) keeps position 4 and swaps in an empty list; an empty list makes the
        // screen finish, and so does an intent with no extras at all.
        PostcardPreviewActivity empty = Robolectric.buildActivity(PostcardPreviewActivity.class,
                new Intent(intent).putParcelableArrayListExtra("extra_postcards", new ArrayList<Postcard>())).setup().get();
        assertTrue(empty.isFinishing());
        PostcardPreviewActivity noExtras = Robolectric.buildActivity(PostcardPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostcardPreviewActivity.class)).setup().get();
        assertTrue(noExtras.isFinishing());
    }
}
