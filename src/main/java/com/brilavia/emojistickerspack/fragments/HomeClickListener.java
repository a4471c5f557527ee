package com.brilavia.emojistickerspack.fragments;

import android.view.View;

/**
 * Indexes 0 to 8 each select one HomeFragment click handler. Any other value, e.g. 9, goes to the
 * retry handler. Callers fix these numbers, so reordering the cases changes which button does
 * what.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.caseIndex = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                this.fragment.handleLatestClick(view);
                return;
            case 1:
                this.fragment.searchFromButton(view);
                return;
            case 2:
                this.fragment.handlePopularClick(view);
                return;
            case 3:
                this.fragment.handleFeaturedClick(view);
                return;
            case 4:
                this.fragment.handleAllStickersFromHeaderClick(view);
                return;
            case 5:
                this.fragment.handleAllStickersClick(view);
                return;
            case 6:
                this.fragment.handleAllStickersFromCardClick(view);
                return;
            case 7:
                this.fragment.openPostcardsFromButton(view);
                return;
            case 8:
                this.fragment.openPostcards(view);
                return;
            default:
                this.fragment.retryLoadingFromCreate(view);
                return;
        }
    }
}
