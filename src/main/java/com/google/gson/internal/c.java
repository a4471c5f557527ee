package com.google.gson.internal;

import android.util.Log;

/**
 * The app's own success listener of the RuStore update start in MultiCallback (R8 put it under
 * this name; no Gson class): it only logs.
 */
public final class c implements bd.d<Object> {
    public final int mode;

    public c(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("MainActivity", "Обновление запущено: " + result);
    }
}
