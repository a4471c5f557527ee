/*
 * Feeds the main ViewPager from the activity's fragments and tabTitles lists. Both lists are read
 * on every call, so they must stay the same length and index-aligned.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilavia.emojistickerspack.screens.MainActivity;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = mainActivity;
        // Building the adapter also sets the activity's static fragment manager, which the
        // listeners in this package read.
        MainActivity.fragmentManager = fragmentManager;
    }

    @Override
    public final int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.activity.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) this.activity.tabTitles.get(position);
    }
}
