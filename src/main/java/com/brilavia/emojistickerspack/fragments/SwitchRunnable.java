package com.brilavia.emojistickerspack.fragments;

/**
 * Dispatches by index: 0 goes to FavoritesScrollListener, 1 to
 * StickersFragment.LoadMoreScrollListener, and any other value to HomeFragment. The target must
 * match the index or run throws.
 */
public final class SwitchRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public SwitchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ((FavoritesScrollListener) this.target).loadMore();
                return;
            case 1:
                StickersFragment.LoadMoreScrollListener.invokeLoadMore((StickersFragment.LoadMoreScrollListener) this.target);
                return;
            default:
                HomeFragment.onPostcardCategoriesChanged((HomeFragment) this.target);
                return;
        }
    }
}
