package com.brilavia.emojistickerspack.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.SplashActivity;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import api.StickersApi;
import di.ApiClientHolder;

/**
 * Steps the sticker tests share: the launch path (splash stores the settings, then the main
 * screen) or the settings stored directly, a pack as the server lists it, pack details opened the
 * way the list cards open them, looper time, bound list rows and the API client's idle state.
 */
final class StickerFlow {
    private StickerFlow() {
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in server and runs the launcher's splash until it has stored the settings. */
    static SplashActivity splash() {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> ctx().getSharedPreferences("StickerAppPrefs", 0).contains("appSettingsList"));
        idle(2000);
        return splash;
    }

    /** The main screen as the splash opens it. */
    static MainActivity main() {
        Intent next = shadowOf(splash()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Pack id as the server lists it, read through the app's own API client. */
    static StickersDataModel pack(int id) throws Exception {
        for (StickersDataModel p : ApiClientHolder.getClient().create(StickersApi.class)
                .getStickersByType("stickers", "latest", 1, 30, "stickserver").execute().body()) {
            if (p.getId() == id) {
                return p;
            }
        }
        throw new AssertionError("no pack " + id);
    }

    /** The server started and its settings stored as the splash stores them. */
    static void settings() {
        TestServer.start();
        TestServer.storeSettings();
    }

    /** Pack details with the extra the list cards pass (sticker_data). */
    static StickerDetailsActivity details(StickersDataModel pack) {
        Intent intent = new Intent(ctx(), StickerDetailsActivity.class).putExtra("sticker_data", pack);
        return Robolectric.buildActivity(StickerDetailsActivity.class, intent).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays the list out so its rows are bound and returns row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** No call of the app's API client is in flight (answers already posted to the main looper). */
    static boolean quiet() {
        return TestServer.quiet();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Every network of the phone in the given state (what AppUtils.isNetworkConnected reads). */
    static void network(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(state);
        }
    }

    /** Pulls the swipe layout to refresh as the gesture does: spinner on, then the app's listener. */
    static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }
}
