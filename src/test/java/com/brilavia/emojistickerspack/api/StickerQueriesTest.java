package com.brilavia.emojistickerspack.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.utils.CategoriesCallback;
import com.brilavia.emojistickerspack.utils.ContentLoader;
import com.brilavia.emojistickerspack.utils.HomeAndStickersCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import api.StickersApi;
import callbacks.ApiCallback;
import di.ApiClientHolder;
import server.StandInServer;
import server.Store;

/**
 * The sticker lists the app asks for, through its ContentLoader, its callbacks and the calls its
 * screens make: which packs come back for each filter, how pages split them, and the counters the
 * details screen bumps.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerQueriesTest {
    private static final String KEY = "stickserver";

    /** A screen's side of ContentLoader: the list or the error of the last request. */
    static final class Screen implements StickersListener {
        boolean loading;
        List<Integer> ids;
        List<StickersDataModel> packs;
        String error;

        @Override
        public void showLoading() {
            loading = true;
            ids = null;
            error = null;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }

        @Override
        public void setStickerDetails(List<StickersDataModel> list) {
            packs = list;
            ids = new ArrayList<>();
            for (StickersDataModel p : list) {
                ids.add(p.getId());
            }
        }

        @Override
        public void onErrorLoading(String message) {
            error = message;
        }

        List<Integer> await() {
            TestServer.waitFor(() -> !loading);
            return ids;
        }
    }

    @Test
    public void typeFavouritesCategoryPagesAndSearchPickTheRightPacks() {
        TestServer.start();
        Screen screen = new Screen();
        ContentLoader loader = new ContentLoader(RuntimeEnvironment.getApplication(), screen);
        StickersApi api = ApiClientHolder.getClient().create(StickersApi.class);

        loader.fetchFilteredStickers(1, "featured");
        assertEquals(List.of(17, 8, 3), screen.await());
        // Popular: most downloads first (other tests may have added some).
        Store store = StandInServer.store();
        List<Integer> popular = new ArrayList<>(List.of(3, 5, 8, 17, 21));
        popular.sort(Comparator.comparing((Integer id) -> -store.downloads(id)).thenComparing(id -> -store.views(id)));
        loader.fetchFilteredStickers(1, "popular");
        assertEquals(popular, screen.await());
        loader.fetchFilteredStickers(2, "latest");
        assertEquals(List.of(), screen.await());
        // An HTTP error reaches the screen as the status message, not as a list.
        loader.fetchFilteredStickers(1, "trending");
        assertNull(screen.await());
        assertEquals("Bad Request", screen.error);

        // Favourites as FavoritesActivity keeps them: ",3,17," (none stored gives an empty list).
        loader.fetchStickers(1, ",3,17,");
        assertEquals(List.of(17, 3), screen.await());
        loader.fetchStickers(1, "");
        assertEquals(List.of(), screen.await());

        // A category page by page (StickersFragment "categories"), one pack a page.
        for (int page = 1; page <= 3; page++) {
            screen.showLoading();
            api.getStickersByCategory("stickers", 2, page, 1, KEY).enqueue(new CategoriesCallback(loader, 0));
            assertEquals(page == 1 ? List.of(17) : page == 2 ? List.of(8) : List.of(), screen.await());
        }

        // Search (StickersFragment "search") looks at name, publisher and category, ignoring case.
        String[][] searches = {{"КОТИКИ", "[8]"}, {"мир котиков", "[17, 8]"}, {"праздники", "[21]"}, {"жираф", "[]"}};
        for (String[] s : searches) {
            screen.showLoading();
            api.searchStickers("stickers", s[0], 1, 30, KEY).enqueue(new HomeAndStickersCallback(loader, 2));
            assertEquals(s[0], s[1], String.valueOf(screen.await()));
        }
    }

    @Test
    public void viewsAndDownloadsCountUpThroughTheAppsCalls() {
        TestServer.start();
        Store store = StandInServer.store();
        int views = store.views(8);
        int downloads = store.downloads(8);
        StickersApi api = ApiClientHolder.getClient().create(StickersApi.class);
        api.submitPostId("updateViews", 8, KEY).enqueue(new ApiCallback(9));
        api.submitPostId("updateDownloads", 8, KEY).enqueue(new k5.e(9));
        TestServer.waitFor(() -> store.views(8) == views + 1 && store.downloads(8) == downloads + 1);

        // The next list the app reads carries the new counts.
        Screen screen = new Screen();
        new ContentLoader(RuntimeEnvironment.getApplication(), screen).fetchStickers(1, ",8,");
        screen.await();
        assertEquals(Integer.valueOf(views + 1), screen.packs.get(0).getViews());
        assertEquals(Integer.valueOf(downloads + 1), screen.packs.get(0).getDownloads());
    }
}
