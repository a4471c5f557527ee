package yads;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class zm1 {
    public void a(an1 first, wm1 second, fm1 third) {
    }
}
