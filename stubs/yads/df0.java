package yads;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface df0 {
    void a(Object value, bw0 result);
}
