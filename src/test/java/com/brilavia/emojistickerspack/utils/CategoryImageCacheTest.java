/*
 * Checks that category images survive a restart. One cache instance records the image URL of
 * category 3. A second instance reads it back from the preferences and fills it into a category
 * whose image is null. A category seen only with an empty image stays empty and has no cached URL.
 */
package com.brilavia.emojistickerspack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brilavia.emojistickerspack.models.PostcardCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryImageCacheTest {

    private static PostcardCategory category(int cid, String image) {
        PostcardCategory c = new PostcardCategory();
        c.setCid(cid);
        c.setCategoryImage(image);
        return c;
    }

    @Test
    public void imagesSeenOnceFillBlankCategoriesAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // Category 4 arrives with an empty image, and getImageUrl(4) returning null below shows
        // that nothing was recorded for it.
        new CategoryImageCache(context).applyCachedImages(
                Arrays.asList(category(3, "http://h/3.jpg"), category(4, "")));

        // a new instance reads the map back from the preferences, with Integer keys
        CategoryImageCache reloaded = new CategoryImageCache(context);
        // A null image counts as blank and is filled from the cache.
        PostcardCategory blank = category(3, null);
        PostcardCategory unknown = category(4, "");
        reloaded.applyCachedImages(Arrays.asList(blank, unknown));

        assertEquals("http://h/3.jpg", blank.getCategoryImage());
        assertEquals("", unknown.getCategoryImage());
        assertNull(reloaded.getImageUrl(4));
    }
}
