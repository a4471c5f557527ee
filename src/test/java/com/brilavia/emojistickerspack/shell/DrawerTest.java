/*
 * One test walks through every navigation drawer item on the main screen. The tap helper opens the
 * drawer, clicks an item and waits for the drawer to close. The assertStarts helper checks that an
 * item started exactly one activity of the expected class. Some items act in place instead: home
 * resets the pager, rate clears the rating flags and shows a rating dialog, share opens a chooser,
 * and exit finishes the screen.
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
import android.view.Gravity;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.FavoritesActivity;
import com.brilavia.emojistickerspack.screens.FeedbackActivity;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.RequestStickerActivity;
import com.brilavia.emojistickerspack.screens.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void eachDrawerItemDoesItsJobAndClosesTheDrawer() throws Exception {
        MainActivity main = Shell.main();
        // The pager is moved off page 0 first, so the home item's return to 0 can be seen.
        main.viewPager.setCurrentItem(2);
        tap(main, R.id.navI_home);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());

        assertStarts(main, R.id.navI_ratus, GifCategoryActivity.class);
        assertStarts(main, R.id.navI_share, FavoritesActivity.class);
        assertStarts(main, R.id.navI_policy, FeedbackActivity.class);
        assertStarts(main, R.id.navI_more, RequestStickerActivity.class);
        Intent web = assertStarts(main, R.id.navI_privacy, WebViewActivity.class);
        // The privacy item passes the policy title and a fixed policy address as the title and url
        // extras.
        assertEquals(main.getString(R.string.privacy_policy), web.getStringExtra("title"));
        assertEquals("https://stickers.example/newadmin/stickerpanel/privacy-policy", web.getStringExtra("url"));

        SharedPreferences prefs = main.getSharedPreferences("StickerAppPrefs", 0);
        // Both flags are stored as true and read back with a default of true, so a false result
        // proves the rate item wrote false.
        prefs.edit().putBoolean("is_rated", true).putBoolean("rate_later", true).commit();
        tap(main, R.id.navI_rate);
        assertFalse(prefs.getBoolean("is_rated", true));
        assertFalse(prefs.getBoolean("rate_later", true));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(rate.findViewById(R.id.ratingBar) != null);
        rate.dismiss();

        tap(main, R.id.navI_share1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is share_message1, a blank line, the app name, and a store address ending
        // in the package name.
        assertEquals(main.getString(R.string.share_message1) + "\n\nDownload " + main.getString(R.string.app_name)
                + " From :  https://www.rustore.ru/catalog/app/" + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        assertFalse(main.isFinishing());
        tap(main, R.id.navI_exit);
        assertTrue(main.isFinishing());
    }

    /** Opens the drawer, taps the item and lets the drawer close again. */
    private static void tap(MainActivity main, int item) {
        Shell.openDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        Shell.drawerItem(main, item).performClick();
        // isDrawerVisible stays true while any part of the drawer shows, so the settle step must
        // run before the check.
        Shell.settle(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.START));
    }

    /**
     * Returns the started intent so callers can check its extras; the second read must be null,
     * which rules out extra starts.
     */
    private static Intent assertStarts(MainActivity main, int item, Class<?> screen) {
        tap(main, item);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        return next;
    }
}
