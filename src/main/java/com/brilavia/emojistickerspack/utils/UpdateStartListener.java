package com.brilavia.emojistickerspack.utils;

import android.util.Log;

/**
 * Success listener of the RuStore update start in MultiCallback: it only logs.
 */
public final class UpdateStartListener implements bd.d<Object> {
    public final int mode;

    public UpdateStartListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("MainActivity", "Обновление запущено: " + result);
    }
}
