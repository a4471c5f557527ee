/*
 * Process-wide holder of the StickerAppPrefs SharedPreferences plus a shared Gson, reached through
 * getInstance and used to parse a stored settings list.
 */
package com.brilavia.emojistickerspack.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class PrefsManager {
    public static PrefsManager instance;
    public static Gson gson;
    public final SharedPreferences preferences;

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences("StickerAppPrefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        PrefsManager prefsManager;
        synchronized (PrefsManager.class) {
            if (instance == null) {
                // Using the application context keeps the singleton from holding on to an
                // Activity.
                instance = new PrefsManager(context.getApplicationContext());
                gson = new Gson();
            }
            prefsManager = instance;
        }
        return prefsManager;
    }

    public final ArrayList getSettings() {
        Type type = new SettingsListToken().getType();
        // gson is set only in getInstance, so this method needs getInstance to have run first.
        // With no appSettingsList stored, Gson returns null rather than an empty list.
        return (ArrayList) gson.fromJson(this.preferences.getString("appSettingsList", null), type);
    }
}
