/*
 * Tests the sticker pack details screen against the test server. It covers what the screen shows
 * and the view it records, the favourite toggle and how the favourites screen follows it, the
 * report dialog with its empty, accepted and rejected outcomes, and the share chooser. It also
 * covers adding a pack to WhatsApp: downloading the files, storing packs with Hawk and starting
 * WhatsApp. StickerFlow supplies the context, the settings, the packs and the built details
 * screens. StandInServer.store() exposes views, downloads and posted reports, so each test takes a
 * count before it acts and compares against it afterwards.
 */
package com.brilavia.emojistickerspack.stickers;

import static com.brilavia.emojistickerspack.stickers.StickerFlow.count;
import static com.brilavia.emojistickerspack.stickers.StickerFlow.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.StickerPack;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.FavoritesActivity;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Sticker pack details: what it shows, favourite, report, share and "add to WhatsApp".
 */
@RunWith(RobolectricTestRunner.class)
public class StickerDetailsTest {

    private static String favorites() {
        // Favourites are kept as one preference string of ids, each followed by a comma.
        return StickerFlow.ctx().getSharedPreferences("StickerAppPrefs", 0).getString("favorite_list", "");
    }

    /** A phone with WhatsApp: the package the details screen checks for before starting it. */
    static void installWhatsApp() {
        // Registers a package named com.whatsapp with the shadow package manager, so the details
        // screen's installed check finds it.
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        wa.applicationInfo = new ApplicationInfo();
        wa.applicationInfo.packageName = "com.whatsapp";
        shadowOf(StickerFlow.ctx().getPackageManager()).installPackage(wa);
    }

    /** Presses "add to WhatsApp" and waits until every download task of the pack has finished. */
    static File download(StickerDetailsActivity details) {
        // The press starts the pack's download tasks.
        details.findViewById(R.id.layoutAdd).performClick();
        // One task for each sticker plus one for the tray icon, so a pack of 4 stickers is done
        // when stickerCount reaches 5 and the title reads pack_loaded.
        int files = details.stickerData.getStickers().size() + 1;
        TestServer.waitFor(() -> details.stickerCount == files && details.getString(R.string.pack_loaded)
                .equals(((TextView) details.findViewById(R.id.txTitle)).getText().toString()));
        // The files land in the app's external Downloads folder, in a folder named after the pack
        // name, an underscore and the id, such as "Весёлые смайлы_3".
        return new File(StickerFlow.ctx().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                details.stickerData.getStickerPackName() + "_" + details.stickerData.getId());
    }

    @Test
    public void showsThePackAndTheFavouriteButtonKeepsTheFavouriteListByWholeIds() throws Exception {
        // The settings must be stored before a details screen is built.
        StickerFlow.settings();
        // another pack's id that holds this pack's id (170 and 17) is not this pack
        StickerFlow.ctx().getSharedPreferences("StickerAppPrefs", 0).edit().putString("favorite_list", ",170,").commit();
        StickersDataModel pack = StickerFlow.pack(17);
        // Takes the view count before opening, so the rise of one below comes from this screen.
        int views = StandInServer.store().views(17);
        StickerDetailsActivity details = StickerFlow.details(pack);
        assertEquals("Собачки", details.binding.packNameText.getText().toString());
        assertEquals(details.getString(2131951738, "Мир котиков"), details.binding.publisherText.getText().toString());
        assertEquals("3", details.binding.stickerTotalText.getText().toString());
        // The total text and the list both show the pack's 3 stickers.
        assertEquals(3, count(details.binding.stickersList));
        TestServer.waitFor(() -> StandInServer.store().views(17) == views + 1);
        // Pack 17 starts out not favourite, even with ",170," in the list.
        assertEquals(R.drawable.ic_fav_nonactive, shadowOf(details.binding.favoriteIcon.getDrawable()).getCreatedFromResId());

        details.binding.favoriteIcon.performClick();
        // Adding appends the id and a comma to the stored string, so ",170," becomes ",170,17,".
        assertEquals(",170,17,", favorites());
        assertEquals(R.drawable.ic_favorites, shadowOf(details.binding.favoriteIcon.getDrawable()).getCreatedFromResId());
        assertEquals(details.getString(R.string.toast_added_to_favorites), ShadowToast.getTextOfLatestToast());

        // the favourites screen lists it; pull to refresh starts again from page 1
        ActivityController<FavoritesActivity> favs = Robolectric.buildActivity(FavoritesActivity.class).setup();
        TestServer.waitFor(() -> StickerFlow.quiet() && count(favs.get().recyclerView) == 1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(favs.get().swipeRefresh, "mListener")).onRefresh();
        TestServer.waitFor(StickerFlow::quiet);
        assertEquals(1, count(favs.get().recyclerView));
        // One favourite fills page 1, and the counter stands at 2 after the reload, so the refresh
        // began again at page 1.
        assertEquals(2, favs.get().page);

        // The favourites screen is paused while the favourite is removed, and it must show the
        // change after it resumes.
        favs.pause();
        details.binding.favoriteIcon.performClick();
        // Removing takes out only the whole id 17 and leaves ",170," as it was.
        assertEquals(",170,", favorites());
        assertEquals(details.getString(R.string.toast_removed_favorites), ShadowToast.getTextOfLatestToast());
        favs.resume();
        // After resuming, the favourites screen shows its empty view and hides the list.
        TestServer.waitFor(() -> favs.get().emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favs.get().recyclerView.getVisibility());
    }

    @Test
    public void reportSendsTheTextAndAnEmptyReasonOrARejectionShowsTheError() throws Exception {
        StickerFlow.settings();
        StickerDetailsActivity details = StickerFlow.details(StickerFlow.pack(5));
        // Takes the number of reports posted so far, so each check counts only this test's posts.
        int before = StandInServer.store().posts("report").size();
        details.findViewById(R.id.layoutReport).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty reason only toasts, and no report is posted.
        assertEquals(details.getString(R.string.error_reason_required), ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.store().posts("report").size());

        ((EditText) dialog.findViewById(R.id.etReason)).setText("Чужие картинки");
        dialog.findViewById(R.id.btnSubmit).performClick();
        TestServer.waitFor(() -> !dialog.isShowing());
        List<java.util.Map<String, String>> reports = StandInServer.store().posts("report");
        assertEquals(before + 1, reports.size());
        // The server received the pack id as sid and the typed text as report.
        assertEquals("5", reports.get(before).get("sid"));
        assertEquals("Чужие картинки", reports.get(before).get("report"));
        assertEquals(details.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());

        // a rejection, and an answer without a body, close the dialog with the error
        for (String answer : new String[]{"[{\"error\":true,\"message\":\"Отклонено\"}]", "null"}) {
            // Starts a server that replies with this answer; the finally block stops it even when
            // an assertion fails.
            HttpServer server = TestServer.answering(answer);
            try {
                // Clears the recorded toasts, so the one read below comes from this attempt.
                ShadowToast.reset();
                details.findViewById(R.id.layoutReport).performClick();
                Dialog again = ShadowDialog.getLatestDialog();
                ((EditText) again.findViewById(R.id.etReason)).setText("Спам");
                again.findViewById(R.id.btnSubmit).performClick();
                TestServer.waitFor(() -> !again.isShowing());
                // Both a rejection with error set to true and a bare null body close the dialog
                // with report_error.
                assertEquals(details.getString(R.string.report_error), ShadowToast.getTextOfLatestToast());
            } finally {
                server.stop(0);
            }
        }
    }

    @Test
    public void shareSharesTheAppMessage() throws Exception {
        StickerFlow.settings();
        StickerDetailsActivity details = StickerFlow.details(StickerFlow.pack(3));
        details.findViewById(R.id.layoutShare).performClick();
        // Share starts a chooser around an ACTION_SEND; the text starts with innovativeStickerApp
        // and ends with the app's store link.
        idle(100);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(details.getString(R.string.innovativeStickerApp)));
        assertTrue(text.endsWith("https://www.rustore.ru/catalog/app/com.brilavia.emojistickerspack"));
    }

    @Test
    public void addToWhatsAppDownloadsPreparesStoresThePackAndStartsWhatsApp() throws Exception {
        // Lets the details screen find WhatsApp installed.
        installWhatsApp();
        StickerFlow.settings();
        // Takes the download count before acting, so the rise of one below is this pack's.
        int downloads = StandInServer.store().downloads(3);
        StickerDetailsActivity details = StickerFlow.details(StickerFlow.pack(3));
        File dir = download(details);
        // Expects the two sticker files and the tray in png and webp at the top level, and copies
        // of the stickers and tray.png under try.
        for (String name : new String[]{"s1.webp", "s4.webp", "tray.png", "tray.webp", "try/s1.webp", "try/s4.webp", "try/tray.png"}) {
            assertTrue(name, new File(dir, name).isFile());
        }
        TestServer.waitFor(() -> StandInServer.store().downloads(3) == downloads + 1);

        // The code's flow: after a fresh download the user presses again, which prepares the pack.
        details.findViewById(R.id.layoutAdd).performClick();
        // Hawk keeps the packs offered to WhatsApp under whatsapp_sticker_packs; after the first
        // pack there is one.
        List<StickerPack> packs = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
        assertEquals(1, packs.size());
        StickerPack stored = packs.get(0);
        // The identifier is the pack name, an underscore and the id, the same as the download
        // folder's name.
        assertEquals("Весёлые смайлы_3", stored.identifier);
        assertEquals("tray.png", stored.trayImageFile);
        assertEquals(4, stored.getStickers().size());
        assertEquals("s1.webp", stored.getStickers().get(0).imageFileName);
        // Each stored sticker carries its file name and a non-empty emoji list.
        assertFalse(stored.getStickers().get(0).emojis.isEmpty());

        // WhatsApp is started after a delay, and 600 ms lets that start happen.
        idle(600);
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        // Request code 200, with the identifier, the provider authority and the plain pack name as
        // extras.
        assertEquals(200, started.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", started.intent.getAction());
        assertEquals("Весёлые смайлы_3", started.intent.getStringExtra("sticker_pack_id"));
        assertEquals("com.brilavia.emojistickerspack.provider.StickerContentProvider",
                started.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Весёлые смайлы", started.intent.getStringExtra("sticker_pack_name"));

        // A second pack, whose icon is a JPEG: the stored packs stay, the new one first (the one
        // offered to WhatsApp), its tray named as the PNG icon that is saved.
        StickersDataModel second = StickerFlow.pack(5);
        // Points the icon at a JPEG image that the server has.
        second.setMainImg(second.getMainImg().replace("stickers/5/tray.png", "postcards/1_low.jpg"));
        StickerDetailsActivity secondDetails = StickerFlow.details(second);
        // Downloading alone already stores the second pack, at the front of the list.
        download(secondDetails);
        packs = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
        assertEquals(2, packs.size());
        assertEquals("Грустные смайлы_5", packs.get(0).identifier);
        // The second press keeps the count at 2 and names the tray 1_low.png, because the JPEG
        // icon is saved as PNG under its base name; the first pack sits at index 1.
        secondDetails.findViewById(R.id.layoutAdd).performClick();
        packs = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
        assertEquals(2, packs.size());
        assertEquals("1_low.png", packs.get(0).trayImageFile);
        assertEquals("Весёлые смайлы_3", packs.get(1).identifier);
        idle(600);
        // The start that follows offers the second pack.
        assertEquals("Грустные смайлы_5", shadowOf(secondDetails).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));

        // An icon that can't be had stores nothing, downloads no sticker and gives the button back.
        StickersDataModel third = StickerFlow.pack(17);
        // Points the icon at a file name the server does not have.
        third.setMainImg(third.getMainImg().replace("tray.png", "missing.png"));
        StickerDetailsActivity thirdDetails = StickerFlow.details(third);
        thirdDetails.findViewById(R.id.layoutAdd).performClick();
        // Once the add button shows again, the progress layout is gone, the failure toast has
        // shown, and Hawk still holds the same two packs.
        TestServer.waitFor(() -> thirdDetails.binding.addLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, thirdDetails.binding.progressLayout.getVisibility());
        assertEquals("Не удалось загрузить иконку пакета", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Hawk.get("whatsapp_sticker_packs", new ArrayList<StickerPack>()).size());
    }
}
