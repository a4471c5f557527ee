package com.yandex.div.internal.widget.tabs;

import java.util.List;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project calls; no-ops. */
public class BaseDivTabbedCardUi {
    /** The tabs a card shows. */
    public interface Input {
        List getTabs();
    }
}
