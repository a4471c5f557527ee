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
        reset("com.brilavia.emojistickerspack.utils.FavoritesState", "changed", false);
        reset("di.ApiClientHolder", "cache", null);
        reset("com.brilavia.emojistickerspack.utils.AdsManager", "interstitialClicks", 0);
        reset("com.brilavia.emojistickerspack.utils.AppOpenManager", "backgroundCounter", 0);
        reset("com.brilavia.emojistickerspack.utils.AppOpenManager", "isShowingAd", false);
        // As on a device, unbindService calls no onServiceDisconnected (Robolectric's default
        // does, and RuStore's connections unbind again there, without end).
        org.robolectric.Shadows.shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        startProviders();
        super.onCreate();
    }

    /**
     * A device starts the manifest's content providers before Application.onCreate; Robolectric
     * starts one only when it is first asked for. androidx.startup's provider attaches
     * ProcessLifecycleOwner (which AppOpenManager observes) to the process, so its once-per-process
     * state is made new first.
     */
    private void startProviders() {
        reset("androidx.startup.AppInitializer", "sInstance", null);
        Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(owner, "registry", new androidx.lifecycle.LifecycleRegistry((androidx.lifecycle.LifecycleOwner) owner));
        try {
            for (android.content.pm.ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(p.authority.split(";")[0]).close();
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
