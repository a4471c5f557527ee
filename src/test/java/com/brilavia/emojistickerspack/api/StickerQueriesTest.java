package com.brilavia.emojistickerspack.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.utils.ContentLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker lists the app asks for through its ContentLoader: the packs of a type and of the
 * favourite ids, and how an HTTP error reaches the screen. (A category's paging: CategoriesTabTest;
 * search: HomeTabTest; views/downloads counters: StickerDetailsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StickerQueriesTest {

    /** A screen's side of ContentLoader: the pack ids or the error of the last request. */
    static final class Screen implements StickersListener {
        boolean loading;
        List<Integer> ids;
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
    public void typeAndFavouriteIdsPickTheRightPacksAndAnHttpErrorReachesTheScreen() {
        TestServer.start();
        Screen screen = new Screen();
        ContentLoader loader = new ContentLoader(RuntimeEnvironment.getApplication(), screen);

        loader.fetchFilteredStickers(1, "featured");
        assertEquals(List.of(17, 8, 3), screen.await());
        // An HTTP error reaches the screen as the status message, not as a list.
        loader.fetchFilteredStickers(1, "trending");
        assertNull(screen.await());
        assertEquals("Bad Request", screen.error);

        // Favourites as FavoritesActivity keeps them: ",3,17,".
        loader.fetchStickers(1, ",3,17,");
        assertEquals(List.of(17, 3), screen.await());
    }
}
