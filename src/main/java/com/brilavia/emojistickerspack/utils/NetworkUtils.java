package com.brilavia.emojistickerspack.utils;

import android.content.Context;

/**
 * Network check for code that holds only a Context (ApiInterceptor).
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True when any network reports CONNECTED; the same check as AppUtils.isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return new AppUtils(context).isNetworkConnected();
    }
}
