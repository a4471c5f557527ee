/*
 * Turns each category in the list into a ViewPager2 page that holds a GifCategoryFragment for its
 * id. FragmentStateAdapter calls createFragment when it needs a page, and the page count follows
 * the list size.
 */
package com.brilavia.emojistickerspack.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brilavia.emojistickerspack.fragments.GifCategoryFragment;
import com.brilavia.emojistickerspack.models.GifCategory;

import java.util.List;

public class GifCategoryPagerAdapter extends FragmentStateAdapter {

    private final List<GifCategory> categories;

    public GifCategoryPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<GifCategory> categories) {
        super(fragmentActivity);
        this.categories = categories;
    }

    /**
     * getId() is parsed as an int, so each id must be a decimal integer string or a
     * NumberFormatException is thrown.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Create a GifCategoryFragment for the category at this position
        return GifCategoryFragment.newInstance(Integer.parseInt(categories.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
