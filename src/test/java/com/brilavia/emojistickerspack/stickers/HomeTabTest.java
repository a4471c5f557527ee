/*
 * Exercises the home tab and the lists it opens into fragment_content. It checks the featured,
 * latest, popular and postcard rows, the search box, and the view-all links. It also checks what
 * happens when an answer or a pending load outlives the screen that asked for it. homeLoaded waits
 * until the featured and postcard rows have items before a test acts. shownList waits for the
 * opened fragment to commit and for its list to fill. Every count here is what the test server
 * returns.
 */
package com.brilavia.emojistickerspack.stickers;

import static com.brilavia.emojistickerspack.stickers.StickerFlow.count;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.idle;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.pull;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.fragments.StickerListFragment;
import com.brilavia.emojistickerspack.fragments.StickersFragment;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Home tab (pager page 0) and the sticker lists it opens into fragment_content.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static MainActivity homeLoaded() {
        MainActivity main = StickerFlow.main();
        // The main screen opens on pager page 0, the home tab.
        assertEquals(0, main.viewPager.getCurrentItem());
        TestServer.waitFor(() -> count(main.findViewById(R.id.recyclerViewFeatured)) > 0
                && count(main.findViewById(R.id.recyclerViewPostcardCategories)) > 0);
        return main;
    }

    private static RecyclerView shownList(MainActivity main, Class<? extends Fragment> type) {
        // 800 ms runs past the 750 ms after which a newly opened list makes its first load, so the
        // wait below only covers the answer.
        idle(800);
        Fragment shown = MainActivity.fragmentManager.findFragmentById(R.id.fragment_content);
        assertEquals(type, shown.getClass());
        RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(list) > 0);
        return list;
    }

    @Test
    public void rowsAndPostcardStripFillAPackOpensItsDetailsAndAllPostcardsOpensThePostcardsHome() {
        MainActivity main = homeLoaded();
        RecyclerView featured = main.findViewById(R.id.recyclerViewFeatured);
        // Row sizes from the server: 3 featured, 5 latest, 5 popular and 3 postcard categories.
        assertEquals(3, count(featured));
        assertEquals(5, count(main.findViewById(R.id.recyclerViewLatest)));
        assertEquals(5, count(main.findViewById(R.id.recyclerViewPopular)));
        assertEquals(3, count(main.findViewById(R.id.recyclerViewPostcardCategories)));

        View card = row(featured, 0);
        // The first featured card is pack 17, which reaches the details screen whole, as the
        // serializable sticker_data extra.
        assertEquals("Собачки", ((TextView) card.findViewById(R.id.lblStickerPackName)).getText().toString());
        card.findViewById(R.id.cardView).performClick();
        // Lets any work posted by the click run before the started intent is read.
        idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, (int) ((StickersDataModel) next.getSerializableExtra("sticker_data")).getId());

        // Searching with an empty box opens nothing and only shows the search_empty toast.
        main.findViewById(R.id.buttonSearch).performClick();
        assertEquals(main.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

        // All postcards starts the postcards home screen.
        main.findViewById(R.id.viewAllPostcards).performClick();
        assertEquals(PostcardsHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchViewAllAndRowCardOpenTheStickerLists() {
        MainActivity main = homeLoaded();
        ((EditText) main.findViewById(R.id.editTextSearch)).setText("смайл");
        // Searching opens a StickersFragment titled "Search : " plus the query; two packs match.
        main.findViewById(R.id.buttonSearch).performClick();
        RecyclerView found = shownList(main, StickersFragment.class);
        assertEquals(2, count(found));
        assertEquals("Search : смайл", main.getSupportActionBar().getTitle().toString());

        // View all on the latest row opens every sticker under the all_stickers title.
        main.findViewById(R.id.viewAllLatest).performClick();
        assertEquals(5, count(shownList(main, StickersFragment.class)));
        assertEquals(main.getString(R.string.all_stickers), main.getSupportActionBar().getTitle().toString());

        // The popular card opens a StickerListFragment, whose first row is pack 8.
        main.findViewById(R.id.cardPopular).performClick();
        RecyclerView popular = shownList(main, StickerListFragment.class);
        assertEquals(5, count(popular));
        row(popular, 0).findViewById(R.id.card).performClick();
        idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(8, (int) ((StickersDataModel) next.getSerializableExtra("sticker_data")).getId());
        // Each of the three openings added a back-stack entry.
        assertTrue(MainActivity.fragmentManager.getBackStackEntryCount() >= 3);
    }

    @Test
    public void homeAnswerAfterTheMainScreenHasGoneIsTakenQuietly() {
        // Builds the main screen by hand from the splash's next intent, so this test holds the
        // controller and can destroy the screen.
        Intent next = shadowOf(StickerFlow.splash()).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        RecyclerView featured = screen.get().findViewById(R.id.recyclerViewFeatured);
        idle(500); // Home's quick load and the background one 500 ms later
        // quiet must also hold, so both of Home's loads have answered before the adapter is
        // captured.
        TestServer.waitFor(() -> count(featured) == 3 && StickerFlow.quiet());
        // Each answer sets a new adapter, so a different adapter later shows that the late answer
        // arrived.
        RecyclerView.Adapter<?> shown = featured.getAdapter();
        // pulled to refresh, and the main screen goes before the answer comes
        pull(screen.get().fragments.get(0).requireView().findViewById(R.id.swipeRefreshLayout));
        // Destroys the screen while the refresh's answer is still pending.
        screen.pause().stop().destroy();
        TestServer.waitFor(StickerFlow::quiet);
        // The late answer still replaced the list's adapter, and no exception came of it.
        assertNotSame(shown, featured.getAdapter());
    }

    @Test
    public void backBeforeAListHasLoadedLeavesNoLoadBehind() {
        MainActivity main = homeLoaded();
        ((EditText) main.findViewById(R.id.editTextSearch)).setText("смайл");
        main.findViewById(R.id.buttonSearch).performClick();
        // At 100 ms the list is open, but its load is not yet due.
        idle(100);
        // the list's first load is due 750 ms after it opened; Back comes before that
        main.getOnBackPressedDispatcher().onBackPressed();
        // Runs past the 750 ms mark; the title is back to the first tab's, so Back returned to
        // Home and nothing set the title again afterwards.
        idle(800);
        assertEquals(main.tabTitles.get(0), main.getSupportActionBar().getTitle().toString());
    }
}
