package com.yandex.div.core;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project uses. */
public class DivPreloader {
    public static void a(boolean hasErrors) {
    }

    /** Told when preloading has finished. */
    public interface Callback {
        void finish(boolean hasErrors);
    }
}
