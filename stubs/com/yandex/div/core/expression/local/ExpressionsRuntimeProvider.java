package com.yandex.div.core.expression.local;

import com.yandex.div.core.view2.errors.ErrorCollector;

/** Stand-in for a Yandex Div internal (not served by any registry): only the static this project calls, under the name it uses; returns null. */
public class ExpressionsRuntimeProvider {
    public static Object a(ExpressionsRuntimeProvider provider, ErrorCollector errors, String name) {
        return null;
    }
}
