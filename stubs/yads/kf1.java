package yads;

/** Stand-in for a Yandex Mobile Ads internal listener interface (not served by any registry): only the members this project implements. */
public interface kf1 {
    void invoke(Object value);
}
