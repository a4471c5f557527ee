package com.brilavia.emojistickerspack;

import java.lang.reflect.Field;

/**
 * The app's Application for tests (robolectric.properties): a device starts each process afresh,
 * while Robolectric keeps classes loaded between tests, so the app's process-wide singletons are
 * dropped before AppController starts, as a new process would have them.
 */
public class TestApp extends AppController {
    @Override
    public void onCreate() {
        reset("com.brilavia.emojistickerspack.utils.PrefsManager", "instance", null);
        reset("com.brilavia.emojistickerspack.utils.AdsManager", "instance", null);
        reset("com.brilavia.emojistickerspack.utils.AdsManager", "settingsStore", null);
        reset("com.brilavia.emojistickerspack.utils.CategoryImageCache", "instance", null);
        reset("com.brilavia.emojistickerspack.utils.GifPreloader", "instance", null);
        reset("com.brilavia.emojistickerspack.utils.PriorityLoadManager", "instance", null);
        reset("com.brilavia.emojistickerspack.utils.SerializableBase", "flag", false);
        reset("di.ApiClientHolder", "client", null);
        reset("di.ApiClientHolder", "tenorClient", null);
        reset("di.ApiClientHolder", "cache", null);
        super.onCreate();
    }

    private static void reset(String cls, String field, Object value) {
        try {
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
