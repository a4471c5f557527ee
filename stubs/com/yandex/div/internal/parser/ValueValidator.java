package com.yandex.div.internal.parser;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project uses. */
public interface ValueValidator {
    boolean isValid(Object value);
}
