/*
 * Carries one page of a Tenor response into a TenorPageCallback step, to run later as a Runnable.
 * The constructor used decides both the step and the type stored in data: a List to apply a page
 * of GIFs, or a GifPreloader to cache thumbnails and post.
 */
package com.brilavia.emojistickerspack.fragments;

import com.brilavia.emojistickerspack.models.tenor.TenorResponse;
import com.brilavia.emojistickerspack.utils.GifPreloader;

import java.util.List;

public final class TenorResponseRunnable implements Runnable {
    public final int caseIndex;
    public final TenorFragment.TenorPageCallback callback;
    public final TenorResponse response;
    /**
     * Holds a List or a GifPreloader, matching caseIndex; only the constructors write either
     * field.
     */
    public final Object data;

    /**
     * Fixes index 1 so that run casts data to the GifPreloader stored here.
     */
    public TenorResponseRunnable(TenorFragment.TenorPageCallback callback, TenorResponse tenorResponse, GifPreloader gifPreloader) {
        this.caseIndex = 1;
        this.callback = callback;
        this.response = tenorResponse;
        this.data = gifPreloader;
    }

    @Override
    public final void run() {
        // Because each constructor pairs its index with the matching data type, the casts below
        // agree with what was stored.
        switch (caseIndex) {
            case 0:
                TenorFragment.TenorPageCallback.applyGifPage(this.callback, (List) this.data, this.response);
                return;
            default:
                TenorFragment.TenorPageCallback.cacheThumbnailsAndPost(this.callback, this.response, (GifPreloader) this.data);
                return;
        }
    }

    /**
     * Fixes index 0 so that run casts data to this List, with the response passed alongside.
     */
    public TenorResponseRunnable(TenorFragment.TenorPageCallback callback, List list, TenorResponse tenorResponse) {
        this.caseIndex = 0;
        this.callback = callback;
        this.data = list;
        this.response = tenorResponse;
    }
}
