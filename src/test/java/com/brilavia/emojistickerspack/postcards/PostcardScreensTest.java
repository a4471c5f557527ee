/*
 * Runs the postcards home, the featured and latest lists, and a category's pages against the test
 * server, then against a broken API address. The helpers breakServer and byCategory are shared:
 * PostcardRulesTest opens category screens through byCategory, and PostcardsTabTest uses
 * breakServer. In each test the healthy screens are built and checked first and breakServer is
 * called last, because the broken address stays set for the rest of that test. The end of a load
 * is detected through the progress bar or the isLoading flag before any list is read.
 */
package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.PostcardsActivity;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import di.ApiClientHolder;

/**
 * Postcards home, the featured/latest lists and a category's pages: each fills from the server
 * and shows its empty view when the server has nothing or fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PostcardScreensTest {

    /** Points the app at a path of the server where every call answers 404. */
    static void breakServer(String base) {
        // The base from TestServer.start with "missing/" appended becomes the API address.
        System.setProperty("stickers.api.url", base + "missing/");
        // The cache is cleared after the property changes, so clients built from now on are made
        // for the new address instead of the cached one.
        ApiClientHolder.clearCache();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The category screen as the postcards tab's category cards open it. */
    static PostcardsByCategoryActivity byCategory(int cid, String name) {
        // "cid" and "category_name" are the extras the tab's category cards put in their intent,
        // as PostcardsTabTest checks.
        return Robolectric.buildActivity(PostcardsByCategoryActivity.class,
                intent(PostcardsByCategoryActivity.class).putExtra("cid", cid).putExtra("category_name", name)).setup().get();
    }

    @Test
    public void homeFillsItsRowsAndGridAndShowsTheEmptyViewWhenTheServerFails() {
        String base = TestServer.start();
        PostcardsHomeActivity home = Robolectric.buildActivity(PostcardsHomeActivity.class).setup().get();
        // The hidden progress bar marks the end of loading, so the counts below are read only
        // after all three sections have been filled.
        TestServer.waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        assertEquals(5, home.featuredAdapter.getItemCount());
        assertEquals(10, home.latestAdapter.getItemCount());
        assertEquals(3, home.categoryAdapter.getItemCount());
        assertEquals("Доброе утро", home.categoryList.get(1).getCategoryName());
        // The category heading is shown because categories arrived; an empty result leaves the
        // empty view instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.categoryTitleText).getVisibility());
        assertEquals(View.GONE, home.emptyView.getVisibility());

        breakServer(base);
        PostcardsHomeActivity failed = Robolectric.buildActivity(PostcardsHomeActivity.class).setup().get();
        TestServer.waitFor(() -> failed.progressBar.getVisibility() == View.GONE);
        // On a failed load the grid stays at zero, and the empty view and the no_internet toast
        // take its place.
        assertEquals(0, failed.categoryAdapter.getItemCount());
        assertEquals(View.VISIBLE, failed.emptyView.getVisibility());
        assertEquals(failed.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void featuredAndLatestListsFillAndAFailedListShowsTheEmptyView() {
        String base = TestServer.start();
        PostcardsActivity featured = Robolectric.buildActivity(PostcardsActivity.class,
                intent(PostcardsActivity.class).putExtra("type", "featured").putExtra("title", "Избранные")).setup().get();
        PostcardsActivity latest = Robolectric.buildActivity(PostcardsActivity.class,
                intent(PostcardsActivity.class).putExtra("type", "latest")).setup().get();
        // Both screens load at the same time, and the wait holds until both have finished.
        TestServer.waitFor(() -> featured.progressBar.getVisibility() == View.GONE
                && latest.progressBar.getVisibility() == View.GONE);
        assertEquals("Избранные", featured.getSupportActionBar().getTitle());
        assertEquals(5, featured.postcardList.size());
        // Every postcard on the featured screen must carry the featured flag, so nothing else is
        // mixed into the list.
        for (int i = 0; i < 5; i++) {
            assertEquals(1, (int) featured.postcardList.get(i).getIsFeatured());
        }
        // without a title the screen says "postcards"; newest first, one page of 15
        assertEquals(latest.getString(R.string.postcards), latest.getSupportActionBar().getTitle());
        // Latest shows a single page of 15 even though ids reach at least 20, and it begins with
        // id 20, the newest.
        assertEquals(15, latest.postcardAdapter.getItemCount());
        assertEquals(20, (int) latest.postcardList.get(0).getId());

        breakServer(base);
        PostcardsActivity failed = Robolectric.buildActivity(PostcardsActivity.class,
                intent(PostcardsActivity.class).putExtra("type", "latest")).setup().get();
        TestServer.waitFor(() -> failed.progressBar.getVisibility() == View.GONE);
        assertEquals(0, failed.postcardList.size());
        assertEquals(View.VISIBLE, failed.emptyView.getVisibility());
        assertEquals(failed.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryPagesByFifteenUntilAShortPageRefreshRestartsAndAnEmptyOrFailedCategoryShowsTheEmptyView() {
        String base = TestServer.start();
        PostcardsByCategoryActivity first = byCategory(1, "С днём рождения");
        // The first page fills with exactly 15 postcards before paging is tested.
        TestServer.waitFor(() -> first.postcardList.size() == 15 && !first.isLoading);
        assertEquals("С днём рождения", first.getSupportActionBar().getTitle());
        // the end of the grid asks for the next page: page 2 holds the 16th, oldest postcard
        first.recyclerView.scrollToPosition(14);
        // 15 plus 1 gives 16, and the added postcard is id 1.
        TestServer.waitFor(() -> first.postcardList.size() == 16 && !first.isLoading);
        assertEquals(1, (int) first.postcardList.get(15).getId());
        // page 2 held fewer than 15: coming back to the end of the grid asks for no page 3
        first.recyclerView.scrollToPosition(0);
        // Idling between the two scrolls lets the scroll to the top settle, so the scroll back to
        // position 15 counts as a fresh arrival at the end.
        ShadowLooper.idleMainLooper();
        first.recyclerView.scrollToPosition(15);
        TestServer.waitFor(() -> !first.isLoading);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PostcardsByCategory")) {
            // Each log line under the tag is checked, with the line itself as the failure message;
            // any request for page 3 fails the test.
            assertFalse(item.msg, item.msg.startsWith("Загрузка открыток") && item.msg.endsWith("страница: 3"));
        }
        assertEquals(View.GONE, first.emptyView.getVisibility());
        // pull to refresh starts again from page 1
        first.recyclerView.scrollToPosition(0);
        // setRefreshing only shows the spinner. The layout's private listener is taken by
        // reflection and called directly to run what a pull would run.
        first.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(first.swipeRefresh, "mListener")).onRefresh();
        TestServer.waitFor(() -> !first.isLoading && !first.swipeRefresh.isRefreshing());
        assertEquals(15, first.postcardList.size());
        // After the refresh the list is one page again, 15 items starting at id 16, so the earlier
        // 16th postcard is dropped rather than kept.
        assertEquals(16, (int) first.postcardList.get(0).getId());

        PostcardsByCategoryActivity empty = byCategory(99, "Нет");
        TestServer.waitFor(() -> !empty.isLoading);
        // Category 99 returns nothing, and the empty view replaces the grid once loading stops.
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.progressBar.getVisibility());

        breakServer(base);
        PostcardsByCategoryActivity failed = byCategory(1, "С днём рождения");
        TestServer.waitFor(() -> !failed.isLoading);
        assertEquals(View.VISIBLE, failed.emptyView.getVisibility());
        // With the server up but the path broken, this screen toasts error_request_failed, not the
        // error_loading_postcards it shows when the server is stopped in PostcardRulesTest.
        assertEquals(failed.getString(R.string.error_request_failed), ShadowToast.getTextOfLatestToast());
        // A failed load must also clear the refresh spinner.
        assertFalse(failed.swipeRefresh.isRefreshing());
    }
}
