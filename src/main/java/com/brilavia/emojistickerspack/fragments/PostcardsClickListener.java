/*
 * Routes clicks on the postcards screen to static PostcardsFragment handlers, passing the fragment
 * and the clicked view.
 */
package com.brilavia.emojistickerspack.fragments;

import android.view.View;

public final class PostcardsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PostcardsFragment fragment;

    public PostcardsClickListener(PostcardsFragment postcardsFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = postcardsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0, 1 and 2 reload, scroll to top and open featured; every other value opens
        // latest, so an unplanned index behaves like the latest button.
        switch (caseIndex) {
            case 0:
                PostcardsFragment.forwardReloadClick(this.fragment, view);
                return;
            case 1:
                PostcardsFragment.forwardScrollToTopClick(this.fragment, view);
                return;
            case 2:
                PostcardsFragment.forwardOpenFeaturedClick(this.fragment, view);
                return;
            default:
                PostcardsFragment.forwardOpenLatestClick(this.fragment, view);
                return;
        }
    }
}
