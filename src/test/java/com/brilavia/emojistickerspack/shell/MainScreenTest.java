/*
 * Tests cover the main screen's shell. The pager has five tabs kept in step with the bottom
 * navigation and the toolbar title. Back presses follow a set order: drawer, pushed list, then the
 * exit dialog. The selected tab is loaded first, tabs load again in a MainActivity built after an
 * earlier one exited, the home progress dialog comes and goes, and the update and review checks
 * run at start. The tests reach into MainActivity fields, including the static fragmentManager.
 * They use Shell helpers to build and idle, and poll with TestServer.waitFor for content that
 * arrives over the network.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.fragments.CategoriesFragment;
import com.brilavia.emojistickerspack.fragments.GifsFragment;
import com.brilavia.emojistickerspack.fragments.HomeFragment;
import com.brilavia.emojistickerspack.fragments.PostcardsFragment;
import com.brilavia.emojistickerspack.fragments.TenorFragment;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void bottomNavigationAndSwipingMoveBetweenTheFiveTabsKeepingTitleAndItemInStep() throws Exception {
        MainActivity main = Shell.main();
        List<Class<?>> tabs = Arrays.asList(HomeFragment.class, PostcardsFragment.class, CategoriesFragment.class,
                GifsFragment.class, TenorFragment.class);
        // tabNames are the pager's page titles and titles are the toolbar texts; they differ on
        // pages 0, 2 and 3, so the two sets are checked separately.
        int[] tabNames = {R.string.tab_trending, R.string.tab_postcards, R.string.tab_categories, R.string.tab_gifs, R.string.tab_tenor};
        int[] titles = {R.string.app_name, R.string.tab_postcards, R.string.categories, R.string.gif, R.string.tab_tenor};
        assertEquals(5, main.viewPager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(tabs.get(i), main.pagerAdapter.getItem(i).getClass());
            assertEquals(main.getString(tabNames[i]), main.pagerAdapter.getPageTitle(i));
        }
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle());
        // The first child of the bottom navigation is its menu view, whose children are the item
        // views in menu order; clicking child i selects item i.
        ViewGroup bar = (ViewGroup) main.bottomNavigation.getChildAt(0);
        // Indexes are visited out of order, so each move jumps rather than stepping to a
        // neighbour.
        for (int i : new int[] {2, 4, 1, 3, 0}) {
            bar.getChildAt(i).performClick();
            Shell.idle(500);
            assertTab(main, i, titles[i]);
        }
        // setCurrentItem stands for a swipe and checks the sync from the pager's side.
        for (int i : new int[] {3, 1, 4, 0, 2}) {
            main.viewPager.setCurrentItem(i);
            Shell.idle(500);
            assertTab(main, i, titles[i]);
        }
        // a list pushed over a tab goes when another tab is chosen
        main.viewPager.setCurrentItem(0);
        // The latest card pushes a list onto the back stack of the shared fragmentManager.
        main.findViewById(R.id.cardLatest).performClick();
        Shell.idle(500);
        assertEquals(1, MainActivity.fragmentManager.getBackStackEntryCount());
        // Choosing another tab must pop that entry before showing the tab.
        bar.getChildAt(3).performClick();
        Shell.idle(500);
        assertEquals(0, MainActivity.fragmentManager.getBackStackEntryCount());
        assertTab(main, 3, titles[3]);
    }

    /**
     * Page, toolbar title and the selected item id must all agree; the item id is taken from the
     * menu item at the same index.
     */
    private static void assertTab(MainActivity main, int page, int title) {
        assertEquals(page, main.viewPager.getCurrentItem());
        assertEquals(main.getString(title), main.toolbar.getTitle());
        assertEquals(main.bottomNavigation.getMenu().getItem(page).getItemId(), main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void backClosesTheDrawerThenPopsThePushedListThenAsksToExit() throws Exception {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // The first back press closes only the drawer.
        main.getOnBackPressedDispatcher().onBackPressed();
        Shell.settle(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.START));

        main.findViewById(R.id.cardLatest).performClick();
        Shell.idle(1000);
        assertEquals(1, MainActivity.fragmentManager.getBackStackEntryCount());
        // The second back press pops the pushed list and restores the first tab's title.
        main.getOnBackPressedDispatcher().onBackPressed();
        Shell.idle(1000);
        assertEquals(0, MainActivity.fragmentManager.getBackStackEntryCount());
        assertEquals(main.tabTitles.get(0), main.toolbar.getTitle());
        assertFalse(main.isFinishing());

        // The third back press opens the exit dialog; btnStay dismisses it and keeps the screen,
        // btnExit finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnStay).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnExit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void priorityLoadManagerAsksTheSelectedTabToLoad() throws Exception {
        MainActivity main = Shell.main();
        // The home row must be filled first, so the home load is out of the way before the gif tab
        // is checked.
        TestServer.waitFor(() -> featuredFilled(main));
        TabLayout gifTabs = main.pagerAdapter.getItem(3).getView().findViewById(R.id.tab_layout_gif);
        Shell.idle(1000);
        // While the gif tab is not selected it loads nothing, even after a second of idling.
        assertEquals(0, gifTabs.getTabCount());
        main.viewPager.setCurrentItem(3);
        // Selecting the tab is what makes its tabs appear.
        TestServer.waitFor(() -> gifTabs.getTabCount() > 0);
    }

    @Test
    public void aMainScreenOpenedAgainAfterExitInTheSameProcessLoadsItsTabs() throws Exception {
        // The first screen finishes its home loads, exits through the dialog and is destroyed
        // before a second one is built in the same process.
        ActivityController<MainActivity> first = Shell.mainController();
        TestServer.waitFor(() -> featuredFilled(first.get()));
        Shell.homeLoadsEnded(first.get());
        first.get().getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        MainActivity again = Shell.main();
        // The new screen must fill its home row and, once selected, its gif tabs.
        TestServer.waitFor(() -> featuredFilled(again));
        TabLayout gifTabs = again.pagerAdapter.getItem(3).getView().findViewById(R.id.tab_layout_gif);
        again.viewPager.setCurrentItem(3);
        TestServer.waitFor(() -> gifTabs.getTabCount() > 0);
    }

    @Test
    public void homeLoadShowsThenHidesTheProgressDialog() throws Exception {
        MainActivity main = Shell.main();
        String label = main.getString(R.string.please_wait);
        Dialog hud = null;
        // Every shown dialog is searched for the please_wait text; the last match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (hasText(d.getWindow().getDecorView(), label)) {
                hud = d;
            }
        }
        assertNotNull(hud);
        // hud is reassigned in the loop, so it is copied to an effectively final local the lambda
        // can capture.
        Dialog shown = hud;
        // Passes only once the row is filled and the progress dialog is no longer showing.
        TestServer.waitFor(() -> featuredFilled(main) && !shown.isShowing());
    }

    /** Home's featured row has its stickers. */
    private static boolean featuredFilled(MainActivity main) {
        RecyclerView featured = main.findViewById(R.id.recyclerViewFeatured);
        return featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0;
    }

    /**
     * Depth-first search of a view tree; contentEquals compares the text without turning a styled
     * CharSequence into a String first.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void updateCheckAndReviewRequestEndInTheNoUpdateAndErrorPaths() throws Exception {
        Shell.main();
        // The first launch logs the no-update message under the MainActivity tag.
        TestServer.waitFor(() -> logged("Обновления не найдены"));
        // No service connection has been unbound yet at this point.
        assertTrue(shadowOf(Shell.app()).getUnboundServiceConnections().isEmpty());
        // the second launch asks RuStore for a review flow: RuStore is not installed, so the
        // binding fails and its connection is let go
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> !shadowOf(Shell.app()).getUnboundServiceConnections().isEmpty());
        Shell.idle(1000);
        // Exactly one connection is released, its class is named AppUpdateServiceConnection, and
        // none remain bound.
        assertEquals(1, shadowOf(Shell.app()).getUnboundServiceConnections().size());
        assertEquals("AppUpdateServiceConnection", shadowOf(Shell.app()).getUnboundServiceConnections().get(0).getClass().getSimpleName());
        assertTrue(shadowOf(Shell.app()).getBoundServiceConnections().isEmpty());
    }

    private static boolean logged(String msg) {
        // Matches log messages under the MainActivity tag by exact text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
