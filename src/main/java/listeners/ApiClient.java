package listeners;

import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The app's own listener of AdsManager.initialize (R8 put it under this name): it only logs; the
 * AppOpenManager comes from AppController's own initialisation (ListenerAdapter).
 */
public final class ApiClient implements InitializationListener {
    public final int mode;

    public ApiClient(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializationCompleted() {
        Log.d("AdsManager", "Yandex MobileAds SDK инициализирован");
    }
}
