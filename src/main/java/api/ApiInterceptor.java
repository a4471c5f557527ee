/*
 * OkHttp interceptor whose behavior is fixed by the mode given at construction: mode 0 logs each
 * request's URL, elapsed time and response code, mode 1 stamps a one-day Cache-Control header on
 * every request, and any other mode makes the request read only from cache when
 * ApiClientHolder.appContext is missing or reports no network. Each mode ends by calling
 * chain.proceed and returns the downstream response. Checked exceptions from proceed are rethrown
 * unchecked through sneakyThrow, since intercept declares none.
 */
package api;

import android.content.Context;
import android.util.Log;

import okhttp3.Interceptor.Chain;

import com.brilavia.emojistickerspack.utils.NetworkUtils;

import di.ApiClientHolder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor для логирования API запросов и ответов и управления кэшем
 */
public final class ApiInterceptor implements Interceptor {
    /**
     * Selects the branch in intercept; every value other than 0 and 1 takes the offline-cache
     * branch.
     */
    public final int mode;

    public ApiInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Chain chain) {
        try {
            switch (mode) {
                case 0:
                    Chain realChain = chain;
                    Request request = realChain.request();
                    // Start time in milliseconds, so a response arriving 250 ms later is logged
                    // with a duration of 250.
                    long startTime = System.currentTimeMillis();
                    HttpUrl url = request.url();

                    // Логируем запрос
                    Log.d("ApiClient", "Отправка запроса: " + url);

                    Response response;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        response = realChain.proceed(request);

                        // Логируем ответ
                        long duration = System.currentTimeMillis() - startTime;
                        Log.d("ApiClient", "Получен ответ для: " + url + " за " + duration + " мс, код: " + response.code());

                        // Non-2xx responses are only logged and are still returned, so callers
                        // must check the code themselves.
                        if (!response.isSuccessful()) {
                            // Если ответ не успешный, логируем ошибку
                            Log.e("ApiClient", "Ошибка сервера для " + url + ", код: " + response.code() +
                                  ", сообщение: " + response.message());
                        }

                        return response;
                    } catch (IOException e) {
                        // Логируем ошибку сети
                        long duration = System.currentTimeMillis() - startTime;
                        Log.e("ApiClient", "Ошибка сети для " + url + " после " + duration + " мс: " + e.getMessage());
                        // Rethrown after logging so the network failure still reaches the caller.
                        throw e;
                    }
                case 1:
                    // Add headers for caching
                    Chain chain1 = chain;
                    Request.Builder builder = chain1.request().newBuilder();
                    // header() replaces rather than adds, so any Cache-Control already on the
                    // request is overwritten.
                    builder.header("Cache-Control", "public, max-age=86400"); // Cache for 24 hours
                    return chain1.proceed(new Request(builder));
                default:
                    // Check network and add cache control
                    Chain chain2 = chain;
                    Request request2 = chain2.request();

                    Context context = ApiClientHolder.appContext;
                    boolean networkAvailable = false;
                    // With no stored context the network counts as unavailable, so requests are
                    // forced onto the cache.
                    if (context != null) {
                        networkAvailable = NetworkUtils.isNetworkAvailable(context);
                    }

                    Log.d("ApiClient", "Проверка доступности сети: " + networkAvailable);

                    if (!networkAvailable) {
                        Log.d("ApiClient", "Сеть недоступна, используем кэш для: " + request2.url());
                        Request.Builder cachedBuilder = request2.newBuilder();
                        // only-if-cached makes OkHttp answer from its cache without touching the
                        // network, accepting entries up to a day stale; on a cache miss OkHttp
                        // returns a 504 response.
                        cachedBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 86400);
                        request2 = new Request(cachedBuilder);
                    }

                    return chain2.proceed(request2);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
