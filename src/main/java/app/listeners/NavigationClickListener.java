package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.FavoritesActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.RequestStickerActivity;
import com.brilavia.emojistickerspack.utils.ClickCallback;
import com.google.android.material.navigation.NavigationBarView;

import navigation.BottomNavCallback;

public final class NavigationClickListener implements NavigationBarView.OnItemSelectedListener, ClickCallback {
    public final MainActivity activity;
    public final int mode;

    public NavigationClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(String str) {
        // The string argument is ignored. Mode 1 opens favorites, and any other mode opens the
        // sticker request screen.
        switch (this.mode) {
            case 1:
                activity.startActivity(new Intent(activity.getApplicationContext(), FavoritesActivity.class));
                // Called right after startActivity so the slide animation applies to this launch.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                activity.startActivity(new Intent(activity.getApplicationContext(), RequestStickerActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * Bottom bar item selected: the page switch lives in BottomNavCallback, which gets this
     * listener. That callback answers as the bar's menu callback does, where false lets the menu
     * mark the item; a listener answers true for that, hence the negation.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BottomNavCallback callback = new BottomNavCallback(activity.bottomNavigation);
        callback.listener = this;
        return !callback.onMenuItemSelected((MenuBuilder) activity.bottomNavigation.getMenu(), item);
    }
}
