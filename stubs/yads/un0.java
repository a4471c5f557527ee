package yads;

import java.util.List;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class un0 {
    public static void a(List items, ke2 listener) {
    }
}
