/*
 * Checks two screens that are built here directly: the about screen and the web view screen. The
 * about screen's four texts must equal the about_us_* fields of the settings JSON that the splash
 * stored. The web view screen must load the url extra under the title extra, and its progress bar
 * must hide once the page finishes. Each test ends by checking that up or back navigation finishes
 * the activity.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.AboutUsActivity;
import com.brilavia.emojistickerspack.screens.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutScreenShowsTheAboutTextsOfTheSettingsTheSplashStored() throws Exception {
        // Shell.main runs the splash, which stores the settings that the about screen reads.
        Shell.main();
        // Parses the same JSON file the server sends, so the expected texts follow that file and
        // are not copied into the test.
        JsonObject sent = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), "UTF-8")).getAsJsonObject();
        // nothing in the app starts this screen: it is started as the manifest declares it
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The action bar title is the about_us string.
        assertEquals(about.getString(R.string.about_us), about.getSupportActionBar().getTitle());
        assertEquals(sent.get("about_us_email").getAsString(), ((TextView) about.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals(sent.get("about_us_contact").getAsString(), ((TextView) about.findViewById(R.id.txtContact)).getText().toString());
        assertEquals(sent.get("about_us_developer").getAsString(), ((TextView) about.findViewById(R.id.txtDeveloper)).getText().toString());
        assertEquals(sent.get("about_us_description").getAsString(), ((TextView) about.findViewById(R.id.txtDescription)).getText().toString());
        // Up navigation finishes the screen.
        about.onSupportNavigateUp();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webViewOpensTheGivenAddressUnderTheGivenTitle() throws Exception {
        // The test server's own address plus a path, so the URL compared below is exactly the one
        // passed in the extra.
        String url = TestServer.start() + "privacy-policy";
        Intent open = new Intent(Shell.app(), WebViewActivity.class).putExtra("title", "Политика").putExtra("url", url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The shadow records the last URL given to loadUrl; the title comes from the title extra.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Политика", web.getSupportActionBar().getTitle());
        // JavaScript and DOM storage are both switched on in the web view's settings.
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.webView.getSettings().getDomStorageEnabled());
        // The progress bar shows until the WebViewClient reports the page finished; the test calls
        // onPageFinished itself, since the shadow web view loads no page.
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        // Back goes through the OnBackPressedDispatcher and leaves the screen finishing.
        web.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(web.isFinishing());
    }
}
