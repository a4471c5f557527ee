package yads;

import java.util.List;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public final class gf0 {
    public static List a(ye0 target, String value, int index, f73 group, int[] support) {
        return null;
    }

    public static List a(ye0 target, int[] values, int index, f73 group, int[] support) {
        return null;
    }
}
