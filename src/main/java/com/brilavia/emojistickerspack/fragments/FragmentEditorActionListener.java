/*
 * Forwards a text field's editor action to a static search handler on one of two fragments, picked
 * by an index fixed at construction, and returns that handler's boolean as the listener's result.
 */
package com.brilavia.emojistickerspack.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int caseIndex;
    public final Fragment fragment;

    public FragmentEditorActionListener(int caseIndex, Fragment fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Index 0 needs a GifCategoriesFragment and any other value a HomeFragment; a mismatch
        // only throws ClassCastException when an action fires.
        switch (caseIndex) {
            case 0:
                return GifCategoriesFragment.onSearchAction((GifCategoriesFragment) this.fragment, textView, actionId, keyEvent);
            default:
                return HomeFragment.onSearchEditorAction((HomeFragment) this.fragment, textView, actionId, keyEvent);
        }
    }
}
