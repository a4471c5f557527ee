/*
 * Routes bottom navigation selections to pages of MainActivity's ViewPager. The activity is
 * reached through the NavigationClickListener stored in listener, and the menu keeps no selection
 * itself.
 */
package navigation;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;

import app.listeners.NavigationClickListener;

public final class BottomNavCallback implements MenuBuilder.Callback {
    public final BottomNavigationView navView;
    /**
     * The bottom bar's item listener (a NavigationClickListener), set by whoever runs this
     * callback; it stands for the listener that NavigationBarView keeps to itself.
     */
    public NavigationBarView.OnItemSelectedListener listener;

    public BottomNavCallback(BottomNavigationView bottomNavigationView) {
        navView = bottomNavigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Without a listener set, the selection is ignored.
        final NavigationBarView.OnItemSelectedListener listener = this.listener;
        if (listener != null) {
            // The listener must be a NavigationClickListener, or this cast throws
            // ClassCastException.
            MainActivity activity = ((NavigationClickListener) listener).activity;
            int itemId = item.getItemId();
            // Each bottom navigation item switches the pager to its page.
            if (itemId == R.id.navigation_home) {
                // Pages 0 to 4 follow the items home, request, categories, gifs and postcard; true
                // makes the pager scroll smoothly.
                activity.viewPager.setCurrentItem(0, true);
                return false;
            }
            if (itemId == R.id.navigation_request) {
                activity.viewPager.setCurrentItem(1, true);
                return false;
            }
            if (itemId == R.id.navigation_categories) {
                activity.viewPager.setCurrentItem(2, true);
                return false;
            }
            if (itemId == R.id.action_gifs) {
                activity.viewPager.setCurrentItem(3, true);
                return false;
            }
            if (itemId == R.id.action_postcard) {
                activity.viewPager.setCurrentItem(4, true);
            }
        }
        // Every path returns false, including unknown ids, which change no page.
        return false;

    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
