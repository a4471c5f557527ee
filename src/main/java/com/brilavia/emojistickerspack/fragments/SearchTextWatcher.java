/*
 * Debounces edits to the GIF search box: each change cancels the pending search and schedules a
 * new one 300 ms later, so only the text left after a pause reaches filterSearch. A blank query
 * returns the fragment to its category tabs, and any other query starts a search through the
 * fragment.
 */
package com.brilavia.emojistickerspack.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final GifsFragment fragment;

    public SearchTextWatcher(GifsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "cat" quickly posts three runnables in turn, each cancelling the one before, so
        // filterSearch runs once, with "cat".
        fragment.searchHandler.removeCallbacks(fragment.searchRunnable);
        fragment.searchRunnable = () -> filterSearch(s);
        fragment.searchHandler.postDelayed(fragment.searchRunnable, 300L);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    void filterSearch(CharSequence charSequence) {
        // Trimmed first, so text of only spaces counts as empty and restores the tabs.
        String query = charSequence.toString().trim();
        if (query.isEmpty()) {
            fragment.isSearching = false;
            fragment.viewPager.setVisibility(View.VISIBLE);
            fragment.tabLayout.setVisibility(View.VISIBLE);
            fragment.searchScrollView.setVisibility(View.GONE);
            fragment.tvNoData.setVisibility(View.GONE);
        } else {
            fragment.performSearch(query);
        }
    }
}
