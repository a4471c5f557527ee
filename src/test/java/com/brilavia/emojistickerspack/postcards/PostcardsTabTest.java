/*
 * Tests the postcards tab, the fragment at index 1 of MainActivity's pager. It checks that the tab
 * fills its three lists from the server and what its view-all button, category cards and featured
 * cards start. It also checks that hearts store and remove whole postcards, that the scroll-to-top
 * button appears and works, and that a failed retry still shows its toast after the activity is
 * destroyed. RecyclerView creates view holders only for rows that have been laid out, so rows that
 * get data after the first layout need layout before row can find them. Each test starts the
 * server and stores settings before it builds MainActivity.
 */
package com.brilavia.emojistickerspack.postcards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;
import com.brilavia.emojistickerspack.screens.PostcardsActivity;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostcardsTabTest {

    /** Lays the window out again, so rows filled after the first layout get their views. */
    static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring at the decor view's current width and height with EXACTLY keeps the window its
        // size, and layout then binds views for rows that had no view before.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row with no view yet, so this call
        // throws unless layout ran after the data came.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabFillsFromServerAndItsCardsButtonsHeartsAndScrollToTopWork() {
        TestServer.start();
        TestServer.storeSettings();
        // a finger works the screen, so its cards take no focus that would scroll the list back
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        View tab = main.fragments.get(1).requireView();
        RecyclerView featured = tab.findViewById(R.id.recyclerFeatured);
        RecyclerView latest = tab.findViewById(R.id.recyclerLatest);
        RecyclerView categories = tab.findViewById(R.id.recyclerCategories);
        // The grid's three categories are the last thing waited for, and featured and latest are
        // expected to be filled by then.
        TestServer.waitFor(() -> categories.getAdapter().getItemCount() == 3);
        assertEquals(5, featured.getAdapter().getItemCount());
        assertEquals(10, latest.getAdapter().getItemCount());
        layout(main);

        tab.findViewById(R.id.btnViewAllFeatured).performClick();
        // getNextStartedActivity removes the recorded intent, so each click below is checked only
        // against the activity it started.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PostcardsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("featured", list.getStringExtra("type"));
        assertEquals(main.getString(R.string.featured_postcards), list.getStringExtra("title"));

        row(categories, 2).performClick();
        Intent byCategory = shadowOf(main).getNextStartedActivity();
        assertEquals(PostcardsByCategoryActivity.class.getName(), byCategory.getComponent().getClassName());
        // The third category card opens category id 3 with its name as the screen title.
        assertEquals(3, byCategory.getIntExtra("cid", 0));
        assertEquals("Любовь", byCategory.getStringExtra("category_name"));

        row(featured, 1).findViewById(R.id.cardView).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PostcardPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the whole featured list of 5 and the tapped position 1, not just
        // the tapped postcard.
        assertEquals(5, preview.getParcelableArrayListExtra("extra_postcards").size());
        assertEquals(1, preview.getIntExtra("extra_initial_position", -1));

        // a heart stores the whole postcard (featured 19, then latest 20), every list shows it,
        // and un-hearting 19 from the latest row removes it by id, keeping 20
        row(featured, 0).findViewById(R.id.btnFavorite).performClick();
        assertEquals(main.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        row(latest, 0).findViewById(R.id.btnFavorite).performClick();
        // Postcard 19 was hearted in the featured row and sits at position 1 of latest, behind 20;
        // rebinding and laying out again makes that row redraw its heart.
        latest.getAdapter().notifyDataSetChanged();
        layout(main);
        ImageView heart19 = row(latest, 1).findViewById(R.id.btnFavorite);
        // getCreatedFromResId shows which drawable resource the heart shows, here the filled one.
        assertEquals(R.drawable.ic_heart_filled, shadowOf(heart19.getDrawable()).getCreatedFromResId());
        AppUtils utils = new AppUtils(main);
        List<Postcard> stored = utils.getFavoritePostcards();
        // Favorites are kept in tap order, 19 then 20, and the title check shows the full postcard
        // was stored, not just its id.
        assertEquals(2, stored.size());
        assertEquals("Люблю тебя 19", stored.get(0).getPostcardTitle());
        assertEquals(20, (int) stored.get(1).getId());
        heart19.performClick();
        assertEquals(main.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast());
        stored = utils.getFavoritePostcards();
        assertEquals(1, stored.size());
        // Removal matched id 19 even though it was done from the latest row, and 20 stays in
        // place.
        assertEquals(20, (int) stored.get(0).getId());

        NestedScrollView scroll = tab.findViewById(R.id.nestedScrollView);
        View fab = tab.findViewById(R.id.fabScrollToTop);
        scroll.scrollTo(0, 600);
        // After a 600 px scroll, idling one second gives the button time to appear before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(600, scroll.getScrollY());
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The button scrolls smoothly, so the position only reaches 0 once frames are stepped: 40
        // rounds of 16 ms with computeScroll, about 640 ms in all.
        fab.performClick();
        for (int frame = 0; frame < 40; frame++) { // the frames that draw the smooth scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scroll.computeScroll();
        }
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void aFailedLoadAnsweringAfterTheMainScreenHasGoneEndsInItsToast() {
        // The API address is broken from the start, so every load on the tab fails.
        PostcardScreensTest.breakServer(TestServer.start());
        TestServer.storeSettings();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The half-second idle and the wait let the first failed loads end, and the toast reset
        // then leaves only the retry's toast to satisfy the final check.
        TestServer.waitFor(TestServer::quiet); // the screen's first loads have failed
        ShadowToast.reset();
        // Try again, and the main screen goes before the answer comes
        screen.get().fragments.get(1).requireView().findViewById(R.id.btnTryAgain).performClick();
        // The activity is paused, stopped and destroyed in lifecycle order right after the tap,
        // before the retry has its answer.
        screen.pause().stop().destroy();
        TestServer.waitFor(TestServer::quiet);
        // The retry's failure still ends in err_failed_to_load, and the string is read through the
        // destroyed activity.
        assertEquals(screen.get().getString(R.string.err_failed_to_load), ShadowToast.getTextOfLatestToast());
    }
}
