/*
 * Drives GifCategoryActivity under Robolectric against TestServer and follows its paging through
 * the screen's own fields: gifs, loading, endReached, adapter and the views. The first test
 * reaches the screen from MainActivity's drawer with an intent that has no extras. The second
 * opens category 1 directly, pages it to the end and then refreshes it. Each wait pairs a list
 * size with !loading, so the assertions run only after a page has been applied.
 */
package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GifCategoryActivityTest {

    @Test
    public void drawerItemOpensTheScreenWithoutACategoryAndItPagesThroughAllGifs() {
        TestServer.start();
        // Leaves the settings as the splash screen would before MainActivity is built.
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the drawer item's action directly, as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.navI_ratus, 0);

        // getNextStartedActivity takes the intent off Robolectric's queue of started activities.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GifCategoryActivity.class.getName(), next.getComponent().getClassName());
        // getExtras() is null when nothing was put, so this proves no category id is passed.
        assertNull(next.getExtras());
        GifCategoryActivity screen = Robolectric.buildActivity(GifCategoryActivity.class, next).setup().get();
        // no category id: category 0 is asked for, whose answer is all GIFs, a page at a time
        TestServer.waitFor(() -> screen.gifs.size() == 10 && !screen.loading);
        // With no extra the id stays 0.
        assertEquals(0, screen.categoryId);
        assertEquals("Привет 1", screen.gifs.get(0).getTitle());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        // Scrolling to index 9, the last item of the first page of 10, is what asks for page two.
        screen.recyclerView.scrollToPosition(9);
        TestServer.waitFor(() -> screen.gifs.size() == 20 && !screen.loading);
        // Item 13 sits at index 12, so the unfiltered pages run across categories.
        assertEquals("Смешно 13", screen.gifs.get(12).getTitle());
        // endReached stays false after two full pages of 10.
        assertFalse(screen.endReached);
    }

    @Test
    public void categoryPagesToTheEndAndSwipeRefreshStartsAgain() {
        TestServer.start();
        // category_id picks the category to load; category_name becomes the action bar title
        // checked next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifCategoryActivity.class)
                .putExtra("category_id", 1).putExtra("category_name", "Привет");
        GifCategoryActivity screen = Robolectric.buildActivity(GifCategoryActivity.class, intent).setup().get();
        assertEquals("Привет", screen.getSupportActionBar().getTitle());
        TestServer.waitFor(() -> screen.gifs.size() == 10 && !screen.loading);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());

        // scrolling to the end asks for page 2 (2 GIFs), then page 3 (none) ends the paging
        screen.recyclerView.scrollToPosition(9);
        // 12 is 10 from page one plus the 2 left on page two.
        TestServer.waitFor(() -> screen.gifs.size() == 12 && !screen.loading);
        assertEquals("Привет 11", screen.gifs.get(10).getTitle());
        screen.recyclerView.scrollToPosition(11);
        // Page 3 has no GIFs, which sets endReached while the adapter keeps its 12 items.
        TestServer.waitFor(() -> screen.endReached && !screen.loading);
        assertEquals(12, screen.adapter.getItemCount());

        SwipeRefreshLayout swipe = screen.swipeRefresh;
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The adapter is emptied at once, before the new first page arrives.
        assertEquals(0, screen.adapter.getItemCount());
        TestServer.waitFor(() -> !screen.loading);
        assertEquals(10, screen.gifs.size());
        assertEquals("Привет 1", screen.gifs.get(0).getTitle());
        // A refresh starts paging again, so the end flag is cleared.
        assertFalse(screen.endReached);
        assertFalse(swipe.isRefreshing());
    }
}
