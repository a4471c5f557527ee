package yads;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class uv1 {
    public static void a(uv1 target, String value, String error) {
    }
}
