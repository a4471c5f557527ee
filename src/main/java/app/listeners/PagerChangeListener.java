/*
 * Reacts to page changes in the main ViewPager. It unlocks the drawer, clears any fragments pushed
 * over the pager, reports the new page to PriorityLoadManager, and syncs the bottom bar selection
 * and toolbar title with the page.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.PriorityLoadManager;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PagerChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivity mainActivity = this.activity;
        mainActivity.setDrawerLocked(false);
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, and with a null name it pops every back-stack entry,
        // leaving only the pager on screen.
        MainActivity.fragmentManager.popBackStack((String) null, 1);
        // The adapter's getItem is a plain list lookup, so this yields the existing fragment at
        // that index rather than building a new one.
        Fragment item = mainActivity.pagerAdapter.getItem(position);
        if (item != null) {
            PriorityLoadManager.getInstance().setCurrentFragment(position, item);
        }
        // Pages map by fixed index: for example, position 2 selects the categories item and title.
        // A position above 4 leaves both unchanged.
        if (position == 0) {
            mainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.app_name));
        } else if (position == 1) {
            mainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_request);
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.tab_postcards));
        } else if (position == 2) {
            mainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_categories);
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.categories));
        } else if (position == 3) {
            mainActivity.bottomNavigation.setSelectedItemId(R.id.action_gifs);
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.gif));
        } else if (position == 4) {
            mainActivity.bottomNavigation.setSelectedItemId(R.id.action_postcard);
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.tab_tenor));
        }
    }
}
