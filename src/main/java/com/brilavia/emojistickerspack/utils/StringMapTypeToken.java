/*
 * Subclassing TypeToken keeps HashMap<Integer, String> available at runtime, so Gson rebuilds
 * integer keys.
 */
package com.brilavia.emojistickerspack.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<Integer, String>> {
    public StringMapTypeToken() {
    }
}
