/*
 * Checks when the main screen offers the rate dialog and what each of its buttons stores. The
 * first test writes the launch counter and the two answer flags into the app's preferences, builds
 * the main screen, and compares the number of shown rating-bar dialogs just before and just after
 * the 2 s mark. The second test opens the dialog from the drawer and presses each button in turn,
 * then reads the flags and any started activity. Both tests launch through Shell.main first, so
 * the splash has stored the settings before any main screen is built.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.RatingBar;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateDialogComesOnLaunchFourOrEveryTwelfthAfterLaterButNeverOnceRated() throws Exception {
        // Launches through the splash once so the settings are stored; each shownOnLaunch below
        // then builds the main screen directly.
        Shell.main();
        assertFalse(shownOnLaunch(3, false, false));
        assertTrue(shownOnLaunch(4, false, false));
        assertFalse(shownOnLaunch(5, false, false));
        // With rate_later set, launch 4 no longer shows the dialog and launch 12 does.
        assertFalse(shownOnLaunch(4, true, false));
        assertTrue(shownOnLaunch(12, true, false));
        assertFalse(shownOnLaunch(13, true, false));
        // is_rated outweighs both the launch count and rate_later.
        assertFalse(shownOnLaunch(4, false, true));
        assertFalse(shownOnLaunch(12, true, true));
    }

    /** Starts the main screen as the given launch and tells whether the rate dialog came 2 s later. */
    private static boolean shownOnLaunch(int launch, boolean rateLater, boolean rated) {
        // Stores launch - 1 because creating the main screen adds one, as checked just below
        // (launch 4 stores 3 and reads back 4); commit writes before it returns, so the activity
        // reads these values.
        prefs().edit().putInt("launch_count", launch - 1).putBoolean("rate_later", rateLater).putBoolean("is_rated", rated).commit();
        // ShadowDialog keeps every dialog shown during the test, so the result is taken as a rise
        // over this count, not the count itself.
        int before = rateDialogs();
        long created = SystemClock.uptimeMillis();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(launch, prefs().getInt("launch_count", 0));
        // the tabs' loads animate, and each frame moves the clock on: 1.9 s counts from onCreate
        Shell.idle(created + 1900 - SystemClock.uptimeMillis());
        // No rate dialog yet at 1.9 s, so one that appears in the next 200 ms came at about 2 s
        // and not at once.
        assertEquals(before, rateDialogs());
        Shell.idle(200);
        boolean shown = rateDialogs() > before;
        // Waits for Home's loads before tearing the screen down, so no answer arrives at a gone
        // screen.
        Shell.homeLoadsEnded(main.get());
        main.pause().stop().destroy();
        return shown;
    }

    /**
     * Counts only dialogs whose view holds a rating bar, so other dialogs on the screen are never
     * taken for the rate dialog.
     */
    private static int rateDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.ratingBar) != null ? 1 : 0;
        }
        return n;
    }

    private static SharedPreferences prefs() {
        return Shell.app().getSharedPreferences("StickerAppPrefs", 0);
    }

    @Test
    public void rateDialogButtonsStoreTheAnswerAndHighRatingsOpenTheStorePage() throws Exception {
        MainActivity main = Shell.main();
        Dialog d = open(main);
        // The no button sets rate_later and leaves is_rated false.
        d.findViewById(R.id.no).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("rate_later", false));
        assertFalse(prefs().getBoolean("is_rated", false));

        d = open(main);
        // tk marks the app rated and clears rate_later.
        d.findViewById(R.id.tk).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("is_rated", false));
        assertFalse(prefs().getBoolean("rate_later", false));

        // At 2 stars, later acts like no and starts nothing.
        d = open(main);
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(2);
        d.findViewById(R.id.later).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("rate_later", false));
        assertFalse(prefs().getBoolean("is_rated", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        // At 4 stars the same later button marks the app rated and opens the app's store page with
        // ACTION_VIEW.
        d = open(main);
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4);
        d.findViewById(R.id.later).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("is_rated", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://www.rustore.ru/catalog/app/" + main.getPackageName(), store.getDataString());
    }

    /** The rate dialog as the drawer's "rate" item shows it (after clearing both answers). */
    private static Dialog open(MainActivity main) {
        Shell.openDrawer(main);
        Shell.drawerItem(main, R.id.navI_rate).performClick();
        // settle runs the drawer's slide to its end, so the tapped item's action has run before
        // the dialog is read.
        Shell.settle(main);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(R.id.ratingBar) != null);
        return d;
    }
}
