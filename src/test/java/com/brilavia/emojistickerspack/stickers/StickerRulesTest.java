/*
 * Exercises two failure paths. The first fills a pack's try folder by hand with a tray image and
 * 31 copies of one sticker, then calls prepareStickers directly. With two URLs it is refused with
 * a toast, nothing is stored and the add layout is hidden. With 31 URLs the list is cut to the
 * first 30 and stored through Hawk, the tray is scaled to 96 by 96, and then the missing messaging
 * app is reported and nothing is started. The second test opens the main screen with every network
 * disconnected and checks that the error stays through a load and a pull to refresh. It then
 * reconnects and expects Try again to fill the latest list with five packs.
 */
package com.brilavia.emojistickerspack.stickers;

import static com.brilavia.emojistickerspack.stickers.StickerFlow.count;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.idle;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.network;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.StickerPack;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Rules and error paths the sticker features rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {

    @Test
    public void prepareKeepsThreeToThirtyStickersScalesTheTrayAndNeedsWhatsApp() throws Exception {
        StickerFlow.settings();
        StickerDetailsActivity details = StickerFlow.details(StickerFlow.pack(3));
        // What earlier downloads left in the pack's try folder: a 128 px tray and 31 stickers.
        File dir = new File(details.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Весёлые смайлы_3");
        File tryDir = new File(dir, "try");
        tryDir.mkdirs();
        // A 128 px category image from the server's data serves as the tray, so the 96 px check
        // below shows that it was scaled.
        Files.copy(Paths.get("stubs/server/data/files/categories/1.png"), new File(tryDir, "tray.png").toPath());
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            // Every sticker file is the same source copied under the names s1 to s31, so the files
            // differ only in number and name.
            Files.copy(Paths.get("stubs/server/data/files/stickers/3/s1.webp"), new File(tryDir, "s" + i + ".webp").toPath());
            // The last segment of each URL names a file just copied into the try folder.
            urls.add(StandInServer.baseUrl() + "files/stickers/3/s" + i + ".webp");
        }

        // Two stickers is below the minimum of three.
        details.prepareStickers(urls.subList(0, 2), "Весёлые смайлы", "3");
        assertTrue(ShadowToast.showedToast(details.getString(R.string.too_few_stickers)));
        assertEquals(View.GONE, details.binding.addLayout.getVisibility());
        // Hawk returns the default empty list when nothing was stored, so isEmpty shows that the
        // refusal wrote nothing.
        assertTrue(Hawk.get("whatsapp_sticker_packs", new ArrayList<StickerPack>()).isEmpty());

        // 31 stickers is above the maximum of 30, yet the pack is still stored, only trimmed.
        details.prepareStickers(urls, "Весёлые смайлы", "3");
        assertTrue(ShadowToast.showedToast(details.getString(R.string.too_many_stickers)));
        List<StickerPack> packs = Hawk.get("whatsapp_sticker_packs");
        assertEquals(30, packs.get(0).getStickers().size());
        // The last kept sticker is s30, so trimming drops the end of the list and keeps the first
        // thirty in order.
        assertEquals("s30.webp", packs.get(0).getStickers().get(29).imageFileName);
        BitmapFactory.Options tray = new BitmapFactory.Options();
        // Decoding bounds only reads the image size without loading pixels.
        tray.inJustDecodeBounds = true;
        // The scaled tray is written to the pack folder itself, not the try folder.
        BitmapFactory.decodeFile(new File(dir, "tray.png").getPath(), tray);
        assertEquals(96, tray.outWidth);
        assertEquals(96, tray.outHeight);

        // This phone has no WhatsApp: the code says so and starts nothing.
        idle(600);
        // This toast appears only after the posted step runs, which is why the looper ran for 600
        // ms first.
        assertTrue(ShadowToast.showedToast("WhatsApp не установлен"));
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        // After this failed attempt the add layout is visible again, unlike after the refused
        // two-sticker call.
        assertEquals(View.VISIBLE, details.binding.addLayout.getVisibility());
    }

    @Test
    public void homeOfflineShowsTheErrorAndTryAgainLoads() {
        // The splash runs while the network is still up so the settings get stored; only then is
        // every network cut.
        Intent next = shadowOf(StickerFlow.splash()).getNextStartedActivity();
        network(NetworkInfo.State.DISCONNECTED);
        // The main screen is set up after the disconnect, so its first network check already
        // fails.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutError).getVisibility());
        assertEquals(main.getString(R.string.no_internet), ((TextView) main.findViewById(R.id.lblMessage)).getText().toString());
        idle(1000);
        // Waits until no API call is in flight, so the checks below see the final state and not a
        // response still on its way.
        TestServer.waitFor(StickerFlow::quiet);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutError).getVisibility());
        // -1 from count means no adapter was ever set on the list.
        assertEquals(-1, count(main.findViewById(R.id.recyclerViewLatest)));
        // pulling to refresh offline keeps the error and stops the spinner the gesture started
        SwipeRefreshLayout swipe = main.fragments.get(0).requireView().findViewById(R.id.swipeRefreshLayout);
        // pull turns the spinner on itself, so isRefreshing returning false afterwards shows that
        // the app's listener turned it off.
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutError).getVisibility());

        // The network comes back before the click, so the load that Try again starts can reach the
        // server.
        network(NetworkInfo.State.CONNECTED);
        main.findViewById(R.id.btnTryAgain).performClick();
        // Polls until the latest list holds five items, the count expected from the server's
        // listing.
        TestServer.waitFor(() -> count(main.findViewById(R.id.recyclerViewLatest)) == 5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutContent).getVisibility());
    }
}
