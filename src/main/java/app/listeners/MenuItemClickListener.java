/*
 * Handles drawer menu callbacks for the main activity, choosing a target screen by mode and
 * opening it with the same slide-from-right transition.
 */
package app.listeners;

import android.content.Intent;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.FeedbackActivity;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.WebViewActivity;
import com.brilavia.emojistickerspack.utils.ClickCallback;

public final class MenuItemClickListener implements ClickCallback {
    public final MainActivity activity;
    public final int mode;

    public MenuItemClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(String str) {
        // The clicked string is ignored and only the mode decides. Mode 0 opens the GIF category
        // screen, mode 1 opens feedback, and any other value opens the web view on the privacy
        // policy.
        switch (this.mode) {
            case 0:
                activity.startActivity(new Intent(activity.getApplicationContext(), GifCategoryActivity.class));
                // The transition is set right after startActivity so that it applies to this
                // launch.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                activity.startActivity(new Intent(activity.getApplicationContext(), FeedbackActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                // The title and page address travel as the "title" and "url" extras, so the
                // receiving screen has to read these same keys.
                intent.putExtra("title", activity.getString(R.string.privacy_policy));
                intent.putExtra("url", "https://stickers.example/newadmin/stickerpanel/privacy-policy");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }
}
