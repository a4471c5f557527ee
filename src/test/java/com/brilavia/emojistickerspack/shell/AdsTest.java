/*
 * Tests cover the ads around the main shell. The banner must sit in the main screen's container,
 * and a second banner in the exit dialog. An interstitial must be held back by the inter_clicks
 * count, and the app-open ad must be replaced after a later return to the app. The tests read
 * AdsManager and AppOpenManager fields directly and use Shell helpers to build the main screen and
 * to idle the looper, which gives posted ad callbacks time to run.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brilavia.emojistickerspack.AppController;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.FavoritesActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppOpenManager;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannersFillTheMainScreenAndExitDialogAndGoWithThem() throws Exception {
        ActivityController<MainActivity> controller = Shell.mainController();
        MainActivity main = controller.get();
        RelativeLayout container = main.findViewById(R.id.banner_ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerAdView);
        // The container's child is the very object AdsManager keeps as currentBanner.
        assertSame(AdsManager.getInstance(main).currentBanner, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());

        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        FrameLayout exitFrame = exit.findViewById(R.id.adFrameExit);
        // The exit frame starts hidden and shows only after idling, so its banner is attached by a
        // posted step.
        assertEquals(View.GONE, exitFrame.getVisibility());
        Shell.idle(100);
        assertEquals(View.VISIBLE, exitFrame.getVisibility());
        // The exit dialog's banner is held in bannerView, a field separate from currentBanner.
        assertSame(AdsManager.getInstance(main).bannerView, exitFrame.getChildAt(0));
        exit.findViewById(R.id.btnExitClose).performClick();
        Shell.idle(100);
        assertFalse(exit.isShowing());
        // Closing the dialog clears bannerView and empties the frame.
        assertNull(AdsManager.getInstance(main).bannerView);
        assertEquals(0, exitFrame.getChildCount());

        main.finish();
        // Destroying the activity must remove the main banner from its container and null
        // currentBanner.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertNull(AdsManager.getInstance(main).currentBanner);
    }

    @Test
    public void interstitialComesEveryInterClicksAndRunsTheTappedActionAfterIt() throws Exception {
        MainActivity main = Shell.main();
        AdsManager ads = AdsManager.getInstance(main);
        // inter_clicks is 3: taps 1-3 act at once, tap 4 finds no ad yet, so it acts and loads one
        for (int tap = 1; tap <= 7; tap++) {
            Shell.drawerItem(main, R.id.navI_share).performClick();
            // getNextStartedActivity consumes the intent, so each tap's check sees only the start
            // that tap caused.
            assertEquals("tap " + tap, FavoritesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            Shell.idle(100);
        }
        // After the seventh tap an interstitial has finished loading.
        assertNotNull(ads.interstitialAd);
        Shell.drawerItem(main, R.id.navI_share).performClick();
        // With an ad ready, the tap starts nothing immediately; its action is held back until the
        // ad is over.
        assertNull(shadowOf(main).getNextStartedActivity());
        Shell.idle(100);
        // After idling, the held-back start of FavoritesActivity goes through.
        assertEquals(FavoritesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdIsShownOnTheSecondReturnToTheApp() throws Exception {
        ActivityController<MainActivity> main = Shell.mainController();
        AppOpenManager manager = AppController.getInstance().appOpenManager;
        assertNotNull(manager);
        // An app-open ad is already loaded once the main screen is up.
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        main.pause().stop();
        Shell.idle(1000);
        main.restart().resume();
        Shell.idle(1000);
        // After the first return the same ad object is still held, so it has not been used up.
        assertSame(loaded, manager.appOpenAd);
        main.pause().stop();
        Shell.idle(1000);
        main.restart().resume();
        Shell.idle(1000);
        // After the second return the background counter is back at 0 and a different ad has been
        // loaded in its place.
        assertEquals(0, AppOpenManager.backgroundCounter);
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
