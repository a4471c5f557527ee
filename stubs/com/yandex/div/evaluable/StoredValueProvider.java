package com.yandex.div.evaluable;

/** Stand-in for Yandex Div's StoredValueProvider (not served by any registry), under the member name the code calls. */
public interface StoredValueProvider {
    Object b(String name);
}
