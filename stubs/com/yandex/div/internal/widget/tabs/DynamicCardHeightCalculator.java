package com.yandex.div.internal.widget.tabs;

import android.view.ViewGroup;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project calls; no-ops. */
public class DynamicCardHeightCalculator implements ViewPagerFixedSizeLayout.HeightCalculator {
    public DynamicCardHeightCalculator(ViewGroup viewGroup, HeightCalculatorFactory.MeasureTabHeightFn measureTabHeightFn,
            HeightCalculatorFactory.GetTabCountFn getTabCountFn) {
    }
}
