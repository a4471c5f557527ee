package com.brilavia.emojistickerspack.fragments;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Watches the scroll position and asks the fragment for the next page.
 */
class StickersFragment$1 implements NestedScrollView.OnScrollChangeListener {
    final StickersFragment fragment;

    public StickersFragment$1(StickersFragment fragment) {
        this.fragment = fragment;
    }

    public static void invokeLoadMore(StickersFragment$1 stickersFragment$1) {
        stickersFragment$1.loadNextPage();
    }

    /**
     * Setting isScroll makes showLoading use the bottom spinner and setAdapter reuse the existing
     * adapter.
     */
    private void loadNextPage() {
        this.fragment.isScroll = true;
        this.fragment.loadData();
    }

    @Override
    public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Within 500px of the bottom: request the next page unless one is already loading
        if (scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - 500) {
            // For example, with a 5000px child and a 2000px view this fires from scrollY 2500.
            // isLoading is set before posting so repeated scroll events queue only one load.
            if (this.fragment.isScrollable && !this.fragment.isOver && !this.fragment.isLoading) {
                this.fragment.isLoading = true;
                this.fragment.mainHandler.post(new SwitchRunnable(this, 1));
            }
            Log.i("scroller", "THE END");
        }
        nestedScrollView.getMeasuredHeight();
        nestedScrollView.getChildAt(0).getMeasuredHeight();
    }
}
