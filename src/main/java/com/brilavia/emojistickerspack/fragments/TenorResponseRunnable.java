package com.brilavia.emojistickerspack.fragments;

import com.brilavia.emojistickerspack.models.tenor.TenorResponse;
import com.brilavia.emojistickerspack.utils.GifPreloader;

import java.util.List;

/**
 * The constructor used fixes caseIndex, which guarantees that data holds the type run casts it to.
 */
public final class TenorResponseRunnable implements Runnable {
    public final int caseIndex;
    public final TenorFragment$3 fragment;
    public final TenorResponse response;
    public final Object data;

    /**
     * A GifPreloader sets index 1, which takes the default branch to cache thumbnails.
     */
    public TenorResponseRunnable(TenorFragment$3 tenorFragment$3, TenorResponse tenorResponse, GifPreloader gifPreloader) {
        this.caseIndex = 1;
        this.fragment = tenorFragment$3;
        this.response = tenorResponse;
        this.data = gifPreloader;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                List list = (List) this.data;
                TenorResponse tenorResponse = this.response;
                TenorFragment$3.applyGifPage(this.fragment, list, tenorResponse);
                return;
            default:
                GifPreloader data = (GifPreloader) this.data;
                TenorFragment$3.cacheThumbnailsAndPost(this.fragment, this.response, data);
                return;
        }
    }

    /**
     * A List sets index 0, which applies that page of GIFs.
     */
    public TenorResponseRunnable(TenorFragment$3 tenorFragment$3, List list, TenorResponse tenorResponse) {
        this.caseIndex = 0;
        this.fragment = tenorFragment$3;
        this.data = list;
        this.response = tenorResponse;
    }
}
