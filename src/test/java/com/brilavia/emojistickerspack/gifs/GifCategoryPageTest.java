package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A category page of the GIFs tab (MainActivity's fourth page): its grid, paged 10 GIFs at a time
 * while scrolling, until an empty page ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class GifCategoryPageTest {

    @Test
    public void categoryPageShowsItsGifsAndLoadsTheNextPageAtTheEnd() {
        TestServer.start();
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(3);
        // The first tab's page: category "1" (12 GIFs).
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        RecyclerView grid = page.findViewById(R.id.recyclerGif);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(List.of("Привет 1", "Привет 2", "Привет 3", "Привет 4"), TenorTabTest.titles(grid));

        grid.scrollBy(0, 100_000);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 12);

        // The end asks for page 3, which is empty: the grid stays, and the end asks no more.
        View progress = page.findViewById(R.id.progress);
        grid.scrollBy(0, 100_000);
        assertEquals(View.VISIBLE, progress.getVisibility());
        List<String> shown = TenorTabTest.titles(grid);
        assertEquals(List.of("Привет 11", "Привет 12"), shown.subList(shown.size() - 2, shown.size()));
        TestServer.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.noDataText).getVisibility());
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 100_000);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
