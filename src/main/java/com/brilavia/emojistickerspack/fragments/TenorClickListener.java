/*
 * Routes clicks on the Tenor screen to static TenorFragment handlers, passing the fragment and the
 * clicked view.
 */
package com.brilavia.emojistickerspack.fragments;

import android.view.View;

public final class TenorClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TenorFragment fragment;

    public TenorClickListener(TenorFragment tenorFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = tenorFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 clears the search and index 1 retries; every other value goes to the error-retry
        // handler.
        switch (caseIndex) {
            case 0:
                TenorFragment.onClearSearchClick(this.fragment, view);
                return;
            case 1:
                TenorFragment.onRetryClick(this.fragment, view);
                return;
            default:
                TenorFragment.onErrorRetryClick(this.fragment, view);
                return;
        }
    }
}
