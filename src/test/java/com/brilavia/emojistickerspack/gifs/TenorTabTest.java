/*
 * Reaches the Tenor fragment through MainActivity's pager adapter and drives it with the helpers
 * below. search() types text and fires the keyboard's search action. titles() lays a grid out and
 * reads its card titles. pagedRequests() reads the pos values back from the ApiClient log tag. The
 * third test sets the tenor.api.key system property to an empty string so the first request is
 * refused, then sets it back before the retry, so its steps must run in this order. titles() and
 * layout() are also used by GifCategoryPageTest.
 */
package com.brilavia.emojistickerspack.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The Tenor tab (MainActivity's fifth page) against the stand-in Tenor API: featured GIFs, search,
 * paging through Tenor's next position, and its error, empty and clear paths.
 */
@RunWith(RobolectricTestRunner.class)
public class TenorTabTest {

    @Test
    public void tenorTabShowsFeaturedGifsAndSearchReplacesThem() {
        TestServer.start();
        View tab = openTenorTab();
        RecyclerView grid = tab.findViewById(R.id.rv_tenor_gifs);
        // The first answer fills the grid with 10 featured GIFs.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // titles() reads only laid-out children, so these are the first four cards, not all 10.
        assertEquals(List.of("Кот машет лапой", "Собака виляет хвостом", "Танцующий кот", "Доброе утро"), titles(grid));

        search(tab, "кот");
        // "кот" gives 3 results, which replace the featured list.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Кот машет лапой", "Танцующий кот", "Пока-пока"), titles(grid));

        // A tap opens the GIF with the list it came from.
        grid.getChildAt(1).findViewById(R.id.cardView).performClick();
        // peek leaves the intent queued for getNextStartedActivity on the next line.
        TestServer.waitFor(() -> shadowOf((Activity) tab.getContext()).peekNextStartedActivity() != null);
        Intent details = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(GifDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped card is index 1 of the 3 search results, not of the featured list.
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals(3, ((List<?>) details.getSerializableExtra("gif_list")).size());
        GifItem gif = (GifItem) details.getSerializableExtra("gif_data");
        assertEquals("Танцующий кот", gif.getTitle());
        // The GIF URL is the tiny GIF from the server's answer, under its files/tenor/ path.
        assertEquals(StandInServer.baseUrl() + "files/tenor/3_tiny.gif", gif.getGifUrl());
    }

    @Test
    public void scrollingToTheEndFollowsTenorsNextPositionUntilThereIsNoMore() {
        TestServer.start();
        View tab = openTenorTab();
        RecyclerView grid = tab.findViewById(R.id.rv_tenor_gifs);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 10);

        // Scrolling far past the content reaches the end of the grid and asks for the next page,
        // 10 + 2 = 12 items.
        grid.scrollBy(0, 100_000);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // Exactly one paged request so far, at pos=10.
        assertEquals(List.of("pos=10"), pagedRequests());

        // Tenor gave no next position: further scrolling asks for nothing.
        grid.scrollBy(0, 100_000);
        List<String> shown = titles(grid);
        // The last two cards are the end of the 12.
        assertEquals(List.of("С днём рождения", "Пока-пока"), shown.subList(shown.size() - 2, shown.size()));
        search(tab, "утро");
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The search sends no pos, so the log still holds the single pos=10 request and the end of
        // the featured list asked for nothing more.
        assertEquals(List.of("pos=10"), pagedRequests());
    }

    @Test
    public void errorRetryChipEmptyResultAndClearPaths() {
        TestServer.start();
        // An empty key makes the first request be refused.
        System.setProperty("tenor.api.key", "");
        View tab = openTenorTab();
        RecyclerView grid = tab.findViewById(R.id.rv_tenor_gifs);
        View error = tab.findViewById(R.id.layout_error_tenor);
        View empty = tab.findViewById(R.id.layout_empty_tenor);
        // Refused (no key): the error view with its message instead of an empty grid.
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Ошибка запроса", ((TextView) tab.findViewById(R.id.tv_error_tenor)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());
        // The key must be restored before the retry click, or the retry is refused too.
        System.setProperty("tenor.api.key", "standin");
        tab.findViewById(R.id.btn_error_retry_tenor).performClick();
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The retry's answer fills the grid and hides the error view.
        assertEquals(View.GONE, error.getVisibility());

        // A chip searches Tenor for its name.
        RecyclerView chips = tab.findViewById(R.id.rv_tenor_categories);
        // Scrolling to 17 and laying out brings the "Доброе утро" chip among the children, since
        // only attached children are searched below.
        chips.scrollToPosition(17);
        layout(chips);
        View chip = null;
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView name = chips.getChildAt(i).findViewById(R.id.categoryName);
            // Keeps the matching child; later children that do not match leave the earlier match
            // in place.
            chip = name.getText().toString().equals("Доброе утро") ? chips.getChildAt(i) : chip;
        }
        assertNotNull(chip);
        chip.performClick();
        // The chip's search returns a single GIF.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Доброе утро"), titles(grid));

        // A search without results shows the empty view; clearing it returns to the chip's list.
        search(tab, "носорог");
        // "носорог" has no results, so the empty view shows and the grid holds 0 items.
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
        View clear = tab.findViewById(R.id.btn_clear_search_tenor);
        // The clear button shows only while a search is active.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Clearing goes back to the chip's list, not the featured one.
        assertEquals(List.of("Доброе утро"), titles(grid));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());

        // Blank text is not searched.
        search(tab, "   ");
        // Blank text only raises a toast; the grid keeps its 1 item.
        assertEquals("Введите текст для поиска", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** Starts the main screen (settings stored as the splash leaves them) and selects its fifth page, the Tenor tab, as a swipe does. */
    private static View openTenorTab() {
        TestServer.storeSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(4);
        // The test needs getItem(4) to give the fragment now on screen, because requireView()
        // throws if that fragment has no view yet.
        return main.pagerAdapter.getItem(4).requireView();
    }

    private static void search(View tab, String text) {
        EditText box = tab.findViewById(R.id.et_search_tenor);
        box.setText(text);
        // Fires IME_ACTION_SEARCH on the box, as the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The pos argument of every paged Tenor request the app sent. */
    private static List<String> pagedRequests() {
        List<String> pos = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            // Keeps only outgoing-request lines that carry pos=.
            if (item.msg.startsWith("Отправка запроса") && item.msg.contains("pos=")) {
                // The regex keeps just the pos= part up to the next &, so a query "…&pos=10&…"
                // becomes "pos=10".
                pos.add(item.msg.replaceAll(".*(pos=[^&]*).*", "$1"));
            }
        }
        return pos;
    }

    static void layout(RecyclerView list) {
        // Measures the list to its current size and lays it out in place, so the adapter binds
        // children for the current scroll position without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The titles of the GIF cards the grid shows. */
    static List<String> titles(RecyclerView grid) {
        // Lays the grid out first so the children reflect the latest data and scroll.
        layout(grid);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so the result holds the visible cards, not the
        // adapter's whole list.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.gifTitle)).getText().toString());
        }
        return titles;
    }
}
