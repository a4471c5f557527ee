package di;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import api.ApiInterceptor;
import api.TenorApi;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit client for its own API (StickersApi and GifPostcardApi: the paths
 * api and api.php hang off one base URL) and the Tenor client. The base URL comes from the System
 * property stickers.api.url, the Tenor base URL and key from tenor.api.url and tenor.api.key.
 * <p>
 * The OkHttpClient runs ApiInterceptor in its three modes, in this order: 0 logs each call, 1 asks
 * for 24-hour caching, and the last one turns a request into cache-only while offline (it comes
 * last so that offline its header wins). The HTTP cache lives in appContext's cache directory once
 * appContext is set (AppController does that in onCreate).
 */
public final class ApiClientHolder {
    public static final String DEFAULT_BASE_URL = "https://stickers.example/newadmin/stickerpanel/";
    public static final String DEFAULT_TENOR_URL = "https://tenor.googleapis.com/";
    /**
     * Context for the network check of ApiInterceptor and for the cache directory.
     */
    public static Context appContext;
    private static Retrofit client;
    private static Retrofit tenorClient;
    private static Cache cache;

    private ApiClientHolder() {
    }

    /**
     * The one Retrofit client, built on first use (and again after clearCache).
     */
    public static synchronized Retrofit getClient() {
        if (client == null) {
            client = build(System.getProperty("stickers.api.url", DEFAULT_BASE_URL));
        }
        return client;
    }

    /**
     * Empties the HTTP cache and drops both clients, so the next call builds them again.
     */
    public static synchronized void clearCache() {
        if (cache != null) {
            try {
                cache.evictAll();
            } catch (Exception e) {
                Log.e("ApiClient", "Не удалось очистить кэш: " + e.getMessage());
            }
        }
        client = null;
        tenorClient = null;
    }

    /**
     * TenorApi on the Tenor base URL (tenor.api.url, default https://tenor.googleapis.com/).
     */
    public static synchronized TenorApi getTenorApi() {
        if (tenorClient == null) {
            tenorClient = build(System.getProperty("tenor.api.url", DEFAULT_TENOR_URL));
        }
        return tenorClient.create(TenorApi.class);
    }

    /**
     * The Tenor API key from tenor.api.key; empty when not set.
     */
    public static String getTenorKey() {
        return System.getProperty("tenor.api.key", "");
    }

    /**
     * The client_key Tenor asks for: the app's package name.
     */
    public static String getTenorClientKey() {
        return appContext != null ? appContext.getPackageName() : "com.brilavia.emojistickerspack";
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient.Builder http = new OkHttpClient.Builder()
                .addInterceptor(new ApiInterceptor(0))
                .addInterceptor(new ApiInterceptor(1))
                .addInterceptor(new ApiInterceptor(2));
        if (appContext != null) {
            if (cache == null) {
                cache = new Cache(new File(appContext.getCacheDir(), "http_cache"), 10L * 1024 * 1024);
            }
            http.cache(cache);
        }
        // Answers reach the callbacks on the main thread, as Retrofit does on Android by itself
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http.build())
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
