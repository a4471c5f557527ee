/*
 * Drives the categories tab through the main screen. It covers filling the grid from the server,
 * narrowing the grid as the search text changes, and opening a category's sticker list with its
 * paging. It also covers the offline error and the recovery on try again. Two helpers support the
 * paging check: one reads private StickersFragment flags by reflection, and the other forces a
 * layout so that a scroll can reach the list's end, which is what asks for the next page. Every
 * wait for server data goes through TestServer.waitFor.
 */
package com.brilavia.emojistickerspack.stickers;

import static com.brilavia.emojistickerspack.stickers.StickerFlow.count;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.idle;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.network;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.pull;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.fragments.CategoriesFragment;
import com.brilavia.emojistickerspack.fragments.StickersFragment;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Categories tab (pager page 2): the grid, its local filter, its offline error, and a category's
 * sticker list with its paging.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTabTest {

    /**
     * Reads a private Boolean field declared on StickersFragment; a missing field name fails the
     * test with an AssertionError.
     */
    private static boolean flag(Object o, String name) {
        try {
            java.lang.reflect.Field f = StickersFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            return (Boolean) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list's NestedScrollView (laid out 300 px high) to its end, as a fling would. */
    private static void scrollToEnd(NestedScrollView scroll) {
        // Starts from the top, so the jump below is a real change of scroll position; scrolling to
        // the position the view already has reports no scroll change.
        scroll.scrollTo(0, 0);
        // Nothing is laid out by itself here, so measure and layout give the view a 1080 by 300
        // box; without a fixed height there would be nothing to scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 300);
        // Asking for the child's full height is clamped to the furthest scroll, which is the child
        // height minus 300.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // Lets the work posted by the scroll run.
        idle(100);
    }

    @Test
    public void gridFillsFiltersAndACategoryOpensItsPagedStickers() {
        MainActivity main = StickerFlow.main();
        // Pager page 2 holds the CategoriesFragment, as checked below.
        main.viewPager.setCurrentItem(2);
        Fragment tab = main.fragments.get(2);
        assertEquals(CategoriesFragment.class, tab.getClass());
        RecyclerView grid = tab.requireView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(grid) > 0);
        // The server's category list has four entries.
        assertEquals(4, count(grid));

        EditText search = tab.requireView().findViewById(R.id.et_search);
        // An upper-case query matches a mixed-case name, so the filter ignores case; the count is
        // read with no wait, so the filtering happens locally.
        search.setText("ЖИВ");
        assertEquals(1, count(grid));
        assertEquals("Животные", ((TextView) row(grid, 0).findViewById(R.id.lblName)).getText().toString());
        row(grid, 0).performClick();

        // Gives the click's fragment swap time to commit before fragmentContainer is read.
        idle(800);
        Fragment shown = MainActivity.fragmentManager.findFragmentById(R.id.fragmentContainer);
        assertEquals(StickersFragment.class, shown.getClass());
        RecyclerView packs = shown.requireView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(packs) > 0);
        assertEquals(2, count(packs));
        // The action bar takes the category's name.
        assertEquals("Животные", main.getSupportActionBar().getTitle().toString());

        // The end of the list asks for page 2; the server has no more, so paging stops there.
        scrollToEnd(shown.requireView().findViewById(R.id.nestedScrollView));
        // The category has only two packs, so the page-2 request brings nothing and sets isOver;
        // the count stays at 2 and the empty view stays hidden.
        TestServer.waitFor(() -> flag(shown, "isOver"));
        assertEquals(2, count(packs));
        assertEquals(View.GONE, shown.requireView().findViewById(R.id.emptyView).getVisibility());
        // Once isOver is set, another scroll to the end starts no load.
        scrollToEnd(shown.requireView().findViewById(R.id.nestedScrollView));
        assertFalse(flag(shown, "isLoading"));

        search.setText("нет такой");
        // A query that matches nothing empties the grid and shows the no_data_found message.
        assertEquals(0, count(grid));
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(main.getString(R.string.no_data_found),
                ((TextView) tab.requireView().findViewById(R.id.txtErrorTitle)).getText().toString());
        // Clearing the search brings back all four categories and shows the grid again.
        tab.requireView().findViewById(R.id.btnClearSearch).performClick();
        assertEquals(4, count(grid));
        assertTrue(grid.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlinePullShowsTheErrorWithoutASpinnerAndTryAgainOnlineBringsTheGridBack() {
        MainActivity main = StickerFlow.main();
        main.viewPager.setCurrentItem(2);
        View tab = main.fragments.get(2).requireView();
        // Waits for the full grid before going offline, so the error below comes from the pull and
        // not from the first load.
        TestServer.waitFor(() -> count(tab.findViewById(R.id.recyclerView)) == 4);

        network(NetworkInfo.State.DISCONNECTED);
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefreshLayout);
        // While disconnected, the pull ends at once: the spinner is off and the error layout
        // shows.
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layoutError).getVisibility());

        network(NetworkInfo.State.CONNECTED);
        // Try again, now online, reloads and swaps the error layout back for the content.
        tab.findViewById(R.id.btnTryAgain).performClick();
        TestServer.waitFor(StickerFlow::quiet);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layoutContent).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layoutError).getVisibility());
    }
}
