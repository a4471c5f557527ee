package com.yandex.div.internal.widget.tabs;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project calls; no-ops. */
public class ViewPagerFixedSizeLayout {
    /** Measures the card height. */
    public interface HeightCalculator {
    }
}
