/*
 * Keeps the main screen's drawer and toolbar in step with the fragment back stack. On each change
 * it checks which fragment fills the container, unlocks the drawer for the home fragment or an
 * empty container, and then titles the toolbar from the current pager page.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        MainActivity mainActivity = this.activity;
        // The match relies on AndroidX Fragment's toString text starting with the class name.
        // String.valueOf turns an empty container into "null", which the third branch catches.
        if (String.valueOf(MainActivity.fragmentManager.findFragmentById(R.id.fragment_container)).startsWith("HomeFragment")) {
            mainActivity.setDrawerLocked(false);
        } else if (String.valueOf(MainActivity.fragmentManager.findFragmentById(R.id.fragment_container)).startsWith("CategoriesFragment")) {
            mainActivity.toolbar.setTitle(mainActivity.getString(R.string.categories));
        } else if (String.valueOf(MainActivity.fragmentManager.findFragmentById(R.id.fragment_container)).startsWith("null")) {
            mainActivity.setDrawerLocked(false);
        }
        int currentItem = mainActivity.viewPager.getCurrentItem();
        mainActivity.toolbar.setTitle((String) mainActivity.tabTitles.get(currentItem));
    }
}
