/*
 * Handles toolbar navigation clicks: mode 0 acts as a back press through the dispatcher, and any
 * other mode opens the drawer.
 */
package app.listeners;

import android.view.View;

import com.brilavia.emojistickerspack.screens.MainActivity;

public final class NavClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public NavClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // 8388611 is Gravity.START, so the drawer opens from the start edge of the layout
                // direction.
                this.activity.drawerLayout.openDrawer(8388611);
                break;
        }
    }
}
