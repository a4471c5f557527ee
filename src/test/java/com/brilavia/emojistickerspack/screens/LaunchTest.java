/*
 * Robolectric tests drive the launcher splash through three outcomes. In the first, a settings
 * fetch is saved to StickerAppPrefs and the splash hands over to a five-page MainActivity. In the
 * second, an offline start shows a network alert whose button finishes the splash. In the third,
 * an error answer, or no server at all, shows an alert and leaves the splash in place. Each test
 * builds the activity with setup(), polls with TestServer.waitFor for background results, and
 * advances the main looper by two seconds so that delayed main-thread posts run before started
 * intents and finishing state are read.
 */
package com.brilavia.emojistickerspack.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashFetchesSettingsAndOpensMainScreen() throws Exception {
        TestServer.start();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // The activity is resolved from the package's launch intent, so the test follows whatever
        // activity the manifest marks as launcher.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();

        // Polls until the settings answer has been written under appSettingsList, so the next
        // assertion reads stored data.
        TestServer.waitFor(() -> ctx.getSharedPreferences("StickerAppPrefs", 0).contains("appSettingsList"));
        // The first stored Settings entry must carry inter_clicks of 3.
        assertEquals(3, ((com.brilavia.emojistickerspack.models.Settings) PrefsManager.getInstance(ctx).getSettings().get(0)).getInter_clicks());
        // Two seconds of looper time let delayed main-thread posts run; the started intent read
        // next is recorded only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The recorded intent is used to build the next screen, which must come up with five
        // pages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void offlineSplashShowsNetworkAlertWhoseButtonClosesTheApp() throws Exception {
        TestServer.start();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Both network types are marked disconnected, so a check of either sees no connection.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(ctx.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The alert is the AppCompat AlertDialog, so its title is found under the appcompat
        // alertTitle id.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ctx.getString(com.brilavia.emojistickerspack.R.string.network_error),
                ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The splash is still alive here; only the positive button should finish it.
        assertFalse(splash.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // Nothing was started, so pressing the button leaves the app instead of moving on.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void settingsErrorAnswerOrNoServerShowAnAlertAndStayOnSplash() throws Exception {
        // This server answers with a one-element array flagged as an error; its message must
        // become the alert's body.
        com.sun.net.httpserver.HttpServer server = TestServer.answering("[{\"error\":true,\"message\":\"Сервер на обслуживании\"}]");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Сервер на обслуживании", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(splash).getNextStartedActivity());
            // The error answer must not be saved as settings.
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("StickerAppPrefs", 0).contains("appSettingsList"));
        } finally {
            // stop(0) closes the server at once, so the second half of the test finds nothing
            // listening.
            server.stop(0);
        }
        // no server at all: the settings-failed alert
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The expected body comes from a string resource given by its raw id; waitFor retries
        // until the latest dialog shows that text.
        TestServer.waitFor(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().equals(splash.getString(2131952194)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
