/*
 * Gson type token capturing ArrayList<Settings>, so PrefsManager.getSettings can parse the stored
 * settings list.
 */
package com.brilavia.emojistickerspack.utils;

import com.google.gson.reflect.TypeToken;
import com.brilavia.emojistickerspack.models.Settings;

import java.util.ArrayList;

class SettingsListToken extends TypeToken<ArrayList<Settings>> {
    public SettingsListToken() {
    }
}
