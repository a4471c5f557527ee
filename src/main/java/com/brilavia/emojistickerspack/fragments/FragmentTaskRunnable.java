package com.brilavia.emojistickerspack.fragments;

import android.view.View;

import com.brilavia.emojistickerspack.models.PostcardCategory;

import java.util.List;

import retrofit2.Response;

/**
 * Both objects are cast by index: 0 takes GifCategoryFragment.GifPageCallback with a List, 1
 * SearchTextWatcher with a CharSequence, 2 HomeFragment with a PostcardCategory, 3
 * TenorFragment.FeaturedPreloadCallback with a Response, and any other PostcardsFragment with a
 * View. A mismatch fails in run, not in the constructor.
 */
public final class FragmentTaskRunnable implements Runnable {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public FragmentTaskRunnable(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                GifCategoryFragment.GifPageCallback.appendGifs((GifCategoryFragment.GifPageCallback) this.first, (List) this.second);
                return;
            case 1:
                ((SearchTextWatcher) this.first).filterSearch((CharSequence) this.second);
                return;
            case 2:
                ((HomeFragment) this.first).updateCategoryItem((PostcardCategory) this.second);
                return;
            case 3:
                TenorFragment.FeaturedPreloadCallback.cachePreloadedThumbnails((TenorFragment.FeaturedPreloadCallback) this.first, (Response) this.second);
                return;
            default:
                PostcardsFragment.forwardScrollToSectionClick((PostcardsFragment) this.first, (View) this.second);
                return;
        }
    }
}
