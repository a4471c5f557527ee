/*
 * Routes clicks on the home screen's buttons and cards to static HomeFragment handlers, passing
 * the fragment and the clicked view. One instance is made per control, each with its own index, so
 * a single class serves every click target on that screen.
 */
package com.brilavia.emojistickerspack.fragments;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 8 each call their own handler; any other value, including a negative one,
        // goes to onCreateViewRetryClick, so an index added to the layout code without a case here
        // lands on retry.
        switch (caseIndex) {
            case 0:
                HomeFragment.onLatestStickersClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onSearchButtonClick(this.fragment, view);
                return;
            case 2:
                HomeFragment.onPopularStickersClick(this.fragment, view);
                return;
            case 3:
                HomeFragment.onFeaturedStickersClick(this.fragment, view);
                return;
            case 4:
                HomeFragment.onViewAllStickersFromHeaderClick(this.fragment, view);
                return;
            case 5:
                HomeFragment.onViewAllStickersClick(this.fragment, view);
                return;
            case 6:
                HomeFragment.onViewAllStickersFromCardClick(this.fragment, view);
                return;
            case 7:
                HomeFragment.onOpenPostcardsFromButtonClick(this.fragment, view);
                return;
            case 8:
                HomeFragment.onOpenPostcardsClick(this.fragment, view);
                return;
            default:
                HomeFragment.onCreateViewRetryClick(this.fragment, view);
                return;
        }
    }
}
