/*
 * Lets one object serve as both the pull-to-refresh listener and the scroll listener of a
 * PostcardsFragment, forwarding each event unchanged to that fragment's static handlers.
 */
package com.brilavia.emojistickerspack.fragments;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PostcardsRefreshScrollListener implements SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
    public final PostcardsFragment fragment;

    public PostcardsRefreshScrollListener(PostcardsFragment postcardsFragment) {
        this.fragment = postcardsFragment;
    }

    @Override
    public void onRefresh() {
        // A refresh gesture reloads the home data through the fragment.
        PostcardsFragment.forwardLoadHomeData(this.fragment);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All four scroll coordinates are passed through as received, so the fragment can compare
        // the old and new positions itself.
        PostcardsFragment.forwardScrollChange(this.fragment, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
