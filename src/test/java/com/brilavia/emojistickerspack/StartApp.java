/*
 * Drives the app end to end under Robolectric. The launcher activity is looked up from the package
 * manager and built, and the main looper is advanced until that activity starts another one.
 * MainActivity is then built from the intent it started. After the featured row's adapter has
 * items, the program prints the title, the tabs and the three rows, then draws the window's decor
 * view into a bitmap and saves it as a PNG.
 */
package com.brilavia.emojistickerspack;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program (README "Start"): the stand-in server, then the manifest's LAUNCHER activity
 * under Robolectric, follows the splash to the main screen, prints what it shows and writes a PNG
 * of it to target/main-screen.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + TestServer.start());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The unchecked cast is needed because the class name comes from the launch intent at run
        // time. Class.forName throws if that name cannot be loaded.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        System.out.println("Launched " + splashClass.getSimpleName());
        // idle always returns false, so each poll that finds no started activity just advances the
        // main looper by 100 ms. The wait ends when the splash starts an activity, or when waitFor
        // times out.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                || idle(Duration.ofMillis(100)));
        // Unlike peekNextStartedActivity in the wait above, this call takes the intent off the
        // shadow's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash did not leave", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView featured = main.findViewById(R.id.recyclerViewFeatured);
        // Waits until the row has an adapter with at least one item. The two-second idle that
        // follows lets further delayed main-thread work run before anything is printed or drawn.
        TestServer.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0);
        idle(Duration.ofSeconds(2));

        System.out.println("Main screen: " + main.toolbar.getTitle());
        System.out.println("Tabs: " + main.tabTitles);
        printRow(main, R.id.recyclerViewFeatured, "Featured");
        printRow(main, R.id.recyclerViewLatest, "Latest");
        printRow(main, R.id.recyclerViewPopular, "Popular");

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size under the w400dp-h780dp qualifier. createBitmap
        // throws if that width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Runs the tasks that fall due on the main looper within d of simulated time. It returns false
     * so it can sit inside a boolean condition.
     */
    private static boolean idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        return false;
    }

    private static void printRow(MainActivity main, int id, String label) {
        RecyclerView row = main.findViewById(id);
        StringBuilder names = new StringBuilder();
        // Walks only the item views currently attached, while the printed count is the adapter's
        // total. An adapter of 10 packs with 4 laid out prints "(10): " followed by four names.
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView name = row.getChildAt(i).findViewById(R.id.lblStickerPackName);
            // Prints "?" for a child that has no lblStickerPackName view.
            names.append(i == 0 ? "" : ", ").append(name != null ? name.getText() : "?");
        }
        System.out.println(label + " (" + row.getAdapter().getItemCount() + "): " + names);
    }
}
