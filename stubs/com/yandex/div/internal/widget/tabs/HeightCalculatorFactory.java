package com.yandex.div.internal.widget.tabs;

import android.view.ViewGroup;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project calls; no-ops. */
public interface HeightCalculatorFactory {
    ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(
            ViewGroup viewGroup, MeasureTabHeightFn measureTabHeightFn, GetTabCountFn getTabCountFn);

    /** Measures one tab. */
    interface MeasureTabHeightFn {
    }

    /** Counts the tabs. */
    interface GetTabCountFn {
    }
}
