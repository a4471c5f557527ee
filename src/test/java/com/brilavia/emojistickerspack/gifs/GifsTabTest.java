/*
 * Exercises the GIF tab on MainActivity's fourth page. The category tabs are filled from the
 * server, each one backed by a page fragment in an inner ViewPager2. A search box sends its text
 * only after a delay. Searching swaps the category pager for a results list; tapping a result
 * starts GifDetailsActivity with that result list. An answer with no matches, or blank text,
 * changes which of the tabs, pager, results and no-data views are visible. grid() finds a page's
 * RecyclerView by fragment tag.
 */
package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GifsTabTest {

    /** The grid of the GIF tab's page at position (ViewPager2 tags its fragments "f" + position). */
    static RecyclerView grid(MainActivity main, int position) {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        // Null until the page fragment exists and has created its view, so callers can wait on it
        // without a NullPointerException.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerGif);
    }

    @Test
    public void tabShowsServerCategoriesSearchesOpensAGifAndShowsNoDataForNoMatch() {
        TestServer.start();
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the fourth page, the GIF tab.
        main.viewPager.setCurrentItem(3);

        TabLayout tabs = main.findViewById(R.id.tab_layout_gif);
        // The server's three categories each give one tab, named in the server's order.
        TestServer.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Привет", tabs.getTabAt(0).getText().toString());
        assertEquals("Любовь", tabs.getTabAt(2).getText().toString());
        // choosing a tab shows its category's page (the first page's paging: GifCategoryPageTest)
        View pager = main.findViewById(R.id.view_pager_gif_tabs);
        tabs.getTabAt(1).select();
        // Selecting a tab moves the inner ViewPager2 to the same index.
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) pager).getCurrentItem());
        // The second tab's page holds 5 GIFs, and the wait also covers its fragment not yet
        // existing.
        TestServer.waitFor(() -> grid(main, 1) != null && grid(main, 1).getAdapter().getItemCount() == 5);
        assertEquals("Смешно 13", ((TextView) grid(main, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.gifTitle)).getText().toString());

        // typing is debounced: nothing is asked before the delay has passed
        EditText search = main.findViewById(R.id.et_search_gif);
        RecyclerView results = main.findViewById(R.id.rv_search_results);
        search.setText("LOVE");
        // At 200 ms the category pager is still showing, so no search has replaced it yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, pager.getVisibility());
        // 100 ms more makes 300 ms in all, after which the search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "LOVE" matches 4 GIFs.
        TestServer.waitFor(() -> results.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_scroll_view).getVisibility());

        // The results list is measured 1080 px wide with unbounded height and laid out, so its
        // view holders exist for findViewHolderForAdapterPosition.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        results.layout(0, 0, 1080, results.getMeasuredHeight());
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GifDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The second result is passed as gif_data with the whole list of 4 and its index 1, the
        // same extras a category page sends.
        assertEquals("Сердечко 19", ((GifItem) next.getSerializableExtra("gif_data")).getTitle());
        assertEquals(4, ((ArrayList<?>) next.getSerializableExtra("gif_list")).size());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(((GifItem) next.getSerializableExtra("gif_data")).getGifUrl().endsWith("/files/gifs/19.gif"));

        // no match: the no-data text instead of results; only spaces bring the tabs back unasked
        View noData = main.findViewById(R.id.tv_no_data_gif);
        search.setText("котики");
        // A full 300 ms passes, then the test waits for the progress bar to go away before it
        // checks the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestServer.waitFor(() -> main.findViewById(R.id.progress_bar_gif).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search_scroll_view).getVisibility());
        // The tab strip is hidden along with the results, leaving only the no-data text.
        assertEquals(View.GONE, tabs.getVisibility());
        search.setText("   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // All four views return to their state before any search.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search_scroll_view).getVisibility());
    }
}
