package com.brilavia.emojistickerspack.utils;

import java.io.Serializable;

public abstract class FavoritesState implements Serializable {

    /**
     * Set when a pack is added to or removed from the favourites; a favourites screen that finds
     * it set on resume clears it and reloads its list.
     */
    public static Boolean changed = false;
}
