/*
 * Routes a click to one of two static GifCategoriesFragment handlers, passing the fragment and the
 * clicked view.
 */
package com.brilavia.emojistickerspack.fragments;

import android.view.View;

public final class GifCategoriesClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final GifCategoriesFragment fragment;

    public GifCategoriesClickListener(GifCategoriesFragment gifCategoriesFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = gifCategoriesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 reveals the search and every other value clears it, so a stray index never falls
        // through silently.
        switch (caseIndex) {
            case 0:
                GifCategoriesFragment.revealSearch(this.fragment, view);
                return;
            default:
                GifCategoriesFragment.clearSearch(this.fragment, view);
                return;
        }
    }
}
