package yads;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface lf1 {
    void a(gm3 value);
}
