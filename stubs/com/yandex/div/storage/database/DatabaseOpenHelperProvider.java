package com.yandex.div.storage.database;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project uses. */
public interface DatabaseOpenHelperProvider {
}
