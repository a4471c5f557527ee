/*
 * Gson type token capturing ArrayList<Postcard>, so AppUtils.getFavoritePostcards can parse the
 * stored favorites.
 */
package com.brilavia.emojistickerspack.utils;

import com.google.gson.reflect.TypeToken;
import com.brilavia.emojistickerspack.models.Postcard;

import java.util.ArrayList;

class PostcardListToken extends TypeToken<ArrayList<Postcard>> {
    public PostcardListToken() {
    }
}
