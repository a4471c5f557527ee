package yads;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class al {
    public void c(na0 value) {
    }

    public void d(na0 value) {
    }

    public void c(Exception error) {
    }

    public void d(Exception error) {
    }
}
