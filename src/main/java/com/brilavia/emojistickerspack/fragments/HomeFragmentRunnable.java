/*
 * Posts a change to the postcard section's visibility as a Runnable, with the index fixed at
 * construction choosing show or hide.
 */
package com.brilavia.emojistickerspack.fragments;

public final class HomeFragmentRunnable implements Runnable {
    public final int caseIndex;
    public final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only index 1 shows the section; 0, 2 and every other value hide it.
        switch (caseIndex) {
            case 0:
                this.fragment.hidePostcardSection();
                return;
            case 1:
                this.fragment.showPostcardSection();
                return;
            case 2:
                this.fragment.hidePostcardSection();
                return;
            default:
                this.fragment.hidePostcardSection();
                return;
        }
    }
}
