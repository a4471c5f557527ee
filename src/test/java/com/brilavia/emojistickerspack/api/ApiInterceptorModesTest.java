package com.brilavia.emojistickerspack.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.models.GifCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import api.GifPostcardApi;
import api.StickersApi;
import di.ApiClientHolder;
import retrofit2.Response;

/**
 * ApiInterceptor's three modes as the app's client runs them: 0 logs and passes every answer on,
 * 1 asks for 24-hour caching, the last makes requests cache-only while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiInterceptorModesTest {

    @Test
    public void logsPassesAnswersOnCachesForADayAndServesOnlyFromCacheOffline() throws Exception {
        TestServer.start();
        StickersApi stickers = ApiClientHolder.getClient().create(StickersApi.class);
        GifPostcardApi gifs = ApiClientHolder.getClient().create(GifPostcardApi.class);

        // Mode 0: an error answer is logged and reaches the caller unchanged.
        Response<?> refused = stickers.getStickersByType("stickers", "nope", 1, 30, "stickserver").execute();
        assertEquals(400, refused.code());
        assertTrue(refused.errorBody().string().contains("Неизвестный тип"));
        assertTrue(logged(Log.ERROR, "Ошибка сервера для ", "type=nope", "код: 400"));

        // Mode 1: the request that went out asks for a day of caching.
        Response<List<GifCategory>> online = gifs.getGifCategories("stickserver").execute();
        assertEquals("public, max-age=86400", online.raw().networkResponse().request().header("Cache-Control"));
        assertTrue(logged(Log.DEBUG, "Получен ответ для: ", "gif_categories", "код: 200"));

        // Last mode: offline, a cached answer comes from the cache only; an uncached one is 504.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Response<List<GifCategory>> offline = gifs.getGifCategories("stickserver").execute();
        assertEquals(200, offline.code());
        assertNull(offline.raw().networkResponse());
        assertNotNull(offline.raw().cacheResponse());
        assertEquals(3, offline.body().size());
        assertEquals("Привет", offline.body().get(0).getName());
        assertEquals("public, only-if-cached, max-stale=86400", offline.raw().request().header("Cache-Control"));
        assertEquals(504, gifs.getPostcardCategories("stickserver").execute().code());
    }

    private static boolean logged(int level, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            boolean all = item.type == level;
            for (String p : parts) {
                all &= item.msg.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
