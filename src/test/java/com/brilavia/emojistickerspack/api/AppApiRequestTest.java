/*
 * Builds StickersApi and GifPostcardApi from ApiClientHolder's client against the server
 * TestServer.start() brings up. Each call is checked in two ways: first the request it would send,
 * rendered by line(), and then, for most calls, the models Retrofit fills from the executed
 * answer. File URLs in the answers are compared against the base string that start() returns, so
 * they must carry the server's own root. All calls run in one test, one after another.
 */
package com.brilavia.emojistickerspack.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.models.ModelPost;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardHomeResponse;
import com.brilavia.emojistickerspack.models.Settings;
import com.brilavia.emojistickerspack.models.StickersDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.GifPostcardApi;
import api.StickersApi;
import di.ApiClientHolder;
import okhttp3.FormBody;
import okhttp3.Request;
import retrofit2.Call;

/**
 * The app's API interfaces as its own client builds them: what each request carries and how the
 * answers land in the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiRequestTest {
    /**
     * The key every call passes; it shows up as key=stickserver in each expected query.
     */
    private static final String KEY = "stickserver";

    @Test
    public void appClientSendsDeclaredRequestsAndParsesAnswersIntoModels() throws Exception {
        // base is the server root; every file URL checked below must start with it.
        String base = TestServer.start();
        StickersApi stickers = ApiClientHolder.getClient().create(StickersApi.class);
        GifPostcardApi gifApi = ApiClientHolder.getClient().create(GifPostcardApi.class);

        Call<List<Settings>> settings = stickers.getSettings("settings", KEY);
        // Only the built request is rendered here; nothing is sent until execute() on the next
        // line.
        assertEquals("GET /api?apicall=settings&key=stickserver", line(settings.request()));
        Settings s = settings.execute().body().get(0);
        assertFalse(s.isError());
        assertEquals(3, s.getInter_clicks());
        assertEquals("support@stickers.example", s.getAbout_us_email());

        Call<List<com.brilavia.emojistickerspack.models.HomeResponseModel>> home =
                stickers.getHomeResponse("home", KEY, 1, 10);
        // The expected line fixes the query order as apicall, key, page, per_page, with the values
        // 1 and 10 in that order.
        assertEquals("GET /api?apicall=home&key=stickserver&page=1&per_page=10", line(home.request()));
        StickersDataModel pack = home.execute().body().get(0).getFeatured().get(0);
        assertEquals(Integer.valueOf(17), pack.getId());
        assertEquals("Собачки", pack.getStickerPackName());
        assertEquals("Животные", pack.getCategoryName());
        assertEquals(Integer.valueOf(2), pack.getCid());
        assertEquals("static", pack.getType());
        assertEquals(3, pack.getStickers().size());
        // A sticker entry must be a full URL under the server's files/ path, not a bare file name.
        assertTrue(pack.getStickers().get(0).startsWith(base + "files/"));

        Call<List<ModelPost>> report = stickers.submitReport("report", KEY, 8, "Спам в наборе");
        // line() puts form fields after a space, so sid and report travel in the POST body while
        // apicall and key stay in the query.
        assertEquals("POST /api?apicall=report&key=stickserver sid=8&report=Спам в наборе", line(report.request()));
        ModelPost answer = report.execute().body().get(0);
        assertFalse(answer.isError());
        // Only a positive count is required, since the exact number is not fixed by this test.
        assertTrue(answer.getP_count() >= 1);
        assertEquals("POST /api?apicall=updateViews&key=stickserver id=8",
                line(stickers.submitPostId("updateViews", 8, KEY).request()));
        assertEquals("POST /api?apicall=feedback&key=stickserver message=Спасибо",
                line(stickers.sendFeedback("feedback", KEY, "Спасибо").request()));
        assertEquals("POST /api?apicall=request_sticker&key=stickserver name=Совы",
                line(stickers.requestSticker("request_sticker", KEY, "Совы").request()));

        // A GIF page carries its category's total, not the page size.
        Call<List<GifItem>> gifs = gifApi.getGifs(KEY, 1, 2);
        // GIF calls go to /api.php, unlike the sticker calls' /api; getGifs(KEY, 1, 2) sends 1 as
        // getByCat and 2 as page.
        assertEquals("GET /api.php?apicall=gifs&key=stickserver&getByCat=1&page=2", line(gifs.request()));
        List<GifItem> page = gifs.execute().body();
        assertEquals(2, page.size());
        assertEquals("Привет 11", page.get(0).getTitle());
        assertEquals(base + "files/gifs/11.gif", page.get(0).getGifUrl());
        // The count is read from the GifItem class rather than from an item of the page.
        assertEquals(12, GifItem.getTotalCount());
        // A search puts the term before page; the Cyrillic term compares as plain text because
        // query() is decoded.
        assertEquals("GET /api.php?apicall=gifs&key=stickserver&search=смех&page=1",
                line(gifApi.searchGifs(KEY, "смех", 1).request()));

        Call<List<PostcardHomeResponse>> cards = gifApi.getPostcardHome(KEY);
        assertEquals("GET /api.php?apicall=postcard_home&key=stickserver", line(cards.request()));
        // The body is a one-element list whose single object holds both the categories and the
        // latest postcards.
        PostcardHomeResponse cardHome = cards.execute().body().get(0);
        assertEquals(3, cardHome.getCategories().size());
        assertEquals("С днём рождения", cardHome.getCategories().get(0).getCategoryName());
        Postcard card = cardHome.getLatest().get(0);
        assertEquals(Integer.valueOf(20), card.getId());
        assertEquals(Integer.valueOf(3), card.getCid());
        assertEquals("Любовь", card.getCategoryName());
        // Postcard files, like GIFs, come back as full URLs under base + files/.
        assertEquals(base + "files/postcards/20.jpg", card.getPostcardFile());
    }

    /** "METHOD /path?query form" of a request as the server sees it (decoded). */
    private static String line(Request r) {
        // encodedPath() keeps the path as sent, while query() returns the decoded query, so values
        // such as "смех" read back unescaped.
        StringBuilder s = new StringBuilder(r.method()).append(' ').append(r.url().encodedPath())
                .append('?').append(r.url().query());
        // Only form bodies are appended; a GET has no body, so its line ends after the query.
        if (r.body() instanceof FormBody) {
            FormBody form = (FormBody) r.body();
            for (int i = 0; i < form.size(); i++) {
                // The first field is set off by a space and later ones by &, so sid=8 and
                // report=... become " sid=8&report=...". FormBody.value() is decoded too.
                s.append(i == 0 ? ' ' : '&').append(form.name(i)).append('=').append(form.value(i));
            }
        }
        return s.toString();
    }
}
