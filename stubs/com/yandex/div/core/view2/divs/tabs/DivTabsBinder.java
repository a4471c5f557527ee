package com.yandex.div.core.view2.divs.tabs;

import java.util.List;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project calls; no-ops. */
public class DivTabsBinder {
    public static List b(List items) {
        return items;
    }
}
