package yads;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface q31 {
    Object a(Object first, Object second);
}
