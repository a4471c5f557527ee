/*
 * Handles navigation drawer selections for MainActivity. Each known id switches the ViewPager
 * page, shows an interstitial ad with a listener carrying a code, resets the rating flags and
 * shows the rating dialog, opens a share chooser, or finishes the activity. Once a listener is
 * set, the start-side drawer is closed after every selection and the item counts as handled.
 */
package navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.PrefsManager;

import app.listeners.MenuItemClickListener;
import app.listeners.NavigationClickListener;
import app.media.TaggedTask;

/**
 * Handles the selection of items in the navigation drawer menu and closes the drawer afterwards.
 */
public final class NavMenuCallback implements MenuBuilder.Callback {
    public final NavigationView navView;
    /**
     * The drawer's item listener (MainActivity), set by whoever runs this callback; it stands for
     * the listener that NavigationView keeps to itself.
     */
    public NavigationView.OnNavigationItemSelectedListener listener;

    public NavMenuCallback(NavigationView navigationView) {
        this.navView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        final NavigationView.OnNavigationItemSelectedListener listener = this.listener;
        if (listener != null) {
            // The listener must be MainActivity itself, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity) listener;
            int id = menuItem.getItemId ();
            // Logs the id and title of each selection before any id is matched.
            Log.d ("MainActivity", "onNavigationItemSelected: id="+id+", itemTitle=" + menuItem.getTitle ());

            if (id == R.id.navI_home) {
                Log.d ("MainActivity", "onNavigationItemSelected: Переход на главную страницу");
                activity.viewPager.setCurrentItem(0, true);
            } else if (id == R.id.navI_ratus) {
                final AdsManager adsManager = AdsManager.getInstance (activity);
                // The ad is shown first; the listener, built from the activity and a code (0, 1 or
                // 2 here), decides what runs after it.
                adsManager.showInterstitial (activity, new MenuItemClickListener(activity, 0));
            } else if (id == R.id.navI_share) {
                final AdsManager adsManager = AdsManager.getInstance (activity);
                adsManager.showInterstitial (activity, new NavigationClickListener(activity, 1));
            } else if (id == R.id.navI_policy) {
                final AdsManager adsManager = AdsManager.getInstance (activity);
                adsManager.showInterstitial (activity, new MenuItemClickListener(activity, 1));
            } else if (id == R.id.navI_more) {
                final AdsManager adsManager = AdsManager.getInstance (activity);
                adsManager.showInterstitial (activity, new NavigationClickListener(activity, 2));
            } else if (id == R.id.navI_rate) {

                // This context is cast to Activity below, so the helper's context must be an
                // Activity; apply() updates the in-memory preferences at once and saves to disk in
                // the background.
                Context context = activity.helper.context;

                // Сбрасываем флаги is_rated и rate_later, чтобы диалог оценки снова показывался.
                PrefsManager
                    .getInstance(context)
                    .preferences
                    .edit ()
                    .putBoolean ("is_rated", false)
                    .putBoolean ("rate_later", false)
                    .apply ();
                // Показываем диалог оценки
                TaggedTask rateDialog = new TaggedTask ((Activity) context);

                // The dialog is created fresh on each selection of this item.
                rateDialog.showRateDialog();

            } else if (id == R.id.navI_privacy) {
                AdsManager.getInstance (activity).showInterstitial (activity, new MenuItemClickListener(activity, 2));
            } else if (id == R.id.navI_share1) {
                // The share text is share_message1, a blank line, then a download line with the
                // app name and a store page address ending in the package name.
                Application application = activity.getApplication();
                final String packageName = application.getPackageName ();
                final StringBuilder strAppLink = new StringBuilder();
                final Resources rsrc = activity.getResources ();
                final String appTitle = activity.getString (R.string.app_name);

                strAppLink.append (rsrc.getString (R.string.share_message1));
                strAppLink.append ("\n\n");
                strAppLink.append ("Download ");
                strAppLink.append (activity.getString (R.string.app_name));
                strAppLink.append (" From :  https://www.rustore.ru/catalog/app/");
                strAppLink.append (packageName);
                String message = strAppLink.toString ();
                // ACTION_SEND with text/plain offers the message as EXTRA_TEXT and the app name as
                // EXTRA_SUBJECT; the chooser is titled with the app name too.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, appTitle);
                activity.startActivity(Intent.createChooser(intent, rsrc.getString (R.string.app_name)));
            } else if (id == R.id.navI_exit) {
                // finish() returns at once, so the drawer-closing code below still runs on the
                // finishing activity.
                activity.finish();
            }

            // Runs for every id, unknown ones included; without a drawer_layout view in the layout
            // this throws NullPointerException.
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawer(GravityCompat.START);
            // True marks the item as handled; false comes back only when no listener is set.
            return true;
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
