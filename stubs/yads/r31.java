package yads;

import java.util.List;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface r31 {
    List a(int index, f73 group, int[] support);
}
