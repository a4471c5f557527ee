package com.brilavia.emojistickerspack.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brilavia.emojistickerspack.R;
import com.google.android.material.internal.NavigationMenuItemView;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Test support of the shell tests: the app launched as a user launches it. */
final class Shell {
    private Shell() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launches the app: the splash stores the settings and starts the main screen, built here. */
    static MainActivity main() throws Exception {
        return mainController().get();
    }

    /** As main(), with the main screen's controller (to move it to the background and back). */
    static ActivityController<MainActivity> mainController() throws Exception {
        TestServer.start();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(cls, launch).setup();
        TestServer.waitFor(() -> app().getSharedPreferences("StickerAppPrefs", 0).contains("appSettingsList"));
        idle(1500);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // the splash has finished itself: the system takes it down once the main screen shows
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Waits until Home's loads have ended, before the screen goes (an answer that comes to a gone
     * screen is not handled by the app). The background load is asked for 500 ms after the quick
     * one, and skipped when the quick one is still running then.
     */
    static void homeLoadsEnded(MainActivity main) {
        Object home = main.pagerAdapter.getItem(0);
        idle(500);
        TestServer.waitFor(() -> !ReflectionHelpers.<Boolean>getField(home, "isLoading"));
    }

    /** The drawer's menu item view of the given id, as the user taps it. */
    static View drawerItem(MainActivity main, int id) {
        View v = find(main.findViewById(R.id.nav_view), id);
        if (v == null) {
            throw new AssertionError("no drawer item " + id);
        }
        return v;
    }

    private static View find(View v, int id) {
        if (v instanceof NavigationMenuItemView && ((NavigationMenuItemView) v).getItemData().getItemId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens the drawer as the user does, with the toolbar's navigation button. */
    static void openDrawer(MainActivity main) {
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                main.toolbar.getChildAt(i).performClick();
                settle(main);
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Runs the drawer's slide to its end (nothing draws under Robolectric, which would drive it). */
    static void settle(MainActivity main) {
        for (int i = 0; i < 50; i++) {
            idle(20);
            main.drawerLayout.computeScroll();
        }
    }
}
