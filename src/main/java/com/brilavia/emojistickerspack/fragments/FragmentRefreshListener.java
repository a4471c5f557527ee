/*
 * Forwards a swipe-to-refresh gesture to a static refresh handler on one of three fragments,
 * picked by an index fixed at construction.
 */
package com.brilavia.emojistickerspack.fragments;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int caseIndex;
    public final Fragment fragment;

    public FragmentRefreshListener(int caseIndex, Fragment fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Index 0 needs a GifCategoryFragment and index 2 a HomeFragment; any other value,
        // including 1, takes a TenorFragment, and a mismatched cast throws only when a refresh
        // fires.
        switch (caseIndex) {
            case 0:
                GifCategoryFragment.refreshGifs((GifCategoryFragment) this.fragment);
                return;
            case 2:
                HomeFragment.onSwipeRefreshTriggered((HomeFragment) this.fragment);
                return;
            default:
                TenorFragment.onSwipeRefreshTrigger((TenorFragment) this.fragment);
                return;
        }
    }
}
