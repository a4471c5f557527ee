package com.yandex.div.evaluable;

/** Stand-in for Yandex Div's StoredValueProvider (not served by any registry), under the R8 member name. */
public interface StoredValueProvider {
    Object b(String name);
}
