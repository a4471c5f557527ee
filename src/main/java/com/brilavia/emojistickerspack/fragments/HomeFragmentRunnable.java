package com.brilavia.emojistickerspack.fragments;

/**
 * Index 0 hides the postcard section on failure, 1 shows it, 2 hides it on a response, and any
 * other value hides it later.
 */
public final class HomeFragmentRunnable implements Runnable {
    public final int caseIndex;
    public final HomeFragment$4 fragment;

    public HomeFragmentRunnable(HomeFragment$4 homeFragment$4, int i) {
        this.caseIndex = i;
        this.fragment = homeFragment$4;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                HomeFragment$4.hidePostcardSectionOnFailure(this.fragment);
                return;
            case 1:
                HomeFragment$4.showPostcardSection(this.fragment);
                return;
            case 2:
                HomeFragment$4.hidePostcardSectionOnResponse(this.fragment);
                return;
            default:
                HomeFragment$4.hidePostcardSectionLater(this.fragment);
                return;
        }
    }
}
