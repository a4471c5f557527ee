package com.yandex.div.core;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project uses. */
public interface Div2ImageStubProvider {
}
