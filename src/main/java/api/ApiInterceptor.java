package api;

import android.content.Context;
import android.util.Log;

import bc.i_2;

import com.brilavia.emojistickerspack.utils.NetworkUtils;

import di.ApiClientHolder;

import java.io.IOException;

import wb.e0_2;
import wb.f0_2;
import wb.o0_2;
import wb.u_2;
import wb.v_2;
import wb.w_2;

/**
 * Interceptor для логирования API запросов и ответов и управления кэшем
 */
public final class ApiInterceptor implements w_2 {
    /**
     * 0 logs request and response timing, 1 adds a 24-hour public Cache-Control header, and any
     * other value switches to cache-only when offline.
     */
    public final int mode;

    public ApiInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final o0_2 intercept(v_2 chain) {
        // Whatever is thrown below is rethrown unchanged, so IOException escapes even though
        // intercept declares no checked exceptions.
        try {
            switch (mode) {
                case 0:
                    i_2 realChain = (i_2) chain;
                    f0_2 request = realChain.e;
                    long startTime = System.currentTimeMillis();
                    u_2 url = request.a;

                    // Логируем запрос
                    Log.d("ApiClient", "Отправка запроса: " + url);

                    o0_2 response;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        response = realChain.b(request);

                        // Логируем ответ
                        long duration = System.currentTimeMillis() - startTime;
                        Log.d("ApiClient", "Получен ответ для: " + url + " за " + duration + " мс, код: " + response.e);

                        // Unsuccessful codes are only logged; the response still goes back to the
                        // caller as is.
                        if (!response.r) {
                            // Если ответ не успешный, логируем ошибку
                            Log.e("ApiClient", "Ошибка сервера для " + url + ", код: " + response.e +
                                  ", сообщение: " + response.d);
                        }

                        return response;
                    } catch (IOException e) {
                        // Логируем ошибку сети
                        long duration = System.currentTimeMillis() - startTime;
                        Log.e("ApiClient", "Ошибка сети для " + url + " после " + duration + " мс: " + e.getMessage());
                        throw e;
                    }
                case 1:
                    // Add headers for caching
                    i_2 chain1 = (i_2) chain;
                    e0_2 builder = chain1.e.a();
                    // 86400 seconds is 24 hours; the chain proceeds with the rebuilt request, not
                    // the original.
                    builder.c("Cache-Control", "public, max-age=86400"); // Cache for 24 hours
                    return chain1.b(new f0_2(builder));
                default:
                    // Check network and add cache control
                    i_2 chain2 = (i_2) chain;
                    f0_2 request2 = chain2.e;

                    // A null app context counts as offline, so the request then takes the
                    // cache-only path.
                    Context context = ApiClientHolder.appContext;
                    boolean networkAvailable = false;
                    if (context != null) {
                        networkAvailable = NetworkUtils.isNetworkAvailable(context);
                    }

                    Log.d("ApiClient", "Проверка доступности сети: " + networkAvailable);

                    if (!networkAvailable) {
                        Log.d("ApiClient", "Сеть недоступна, используем кэш для: " + request2.a);
                        e0_2 cachedBuilder = request2.a();
                        // only-if-cached with max-stale=86400 accepts cached entries up to one day
                        // past expiry; under HTTP caching rules a miss yields 504 instead of a
                        // network fetch.
                        cachedBuilder.c("Cache-Control", "public, only-if-cached, max-stale=" + 86400);
                        request2 = new f0_2(cachedBuilder);
                    }

                    return chain2.b(request2);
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
