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
        // The string argument is ignored. Mode 0 opens GIF categories, 1 opens feedback, and any
        // other mode opens the privacy policy in the web view screen.
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), GifCategoryActivity.class));
                mainActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.startActivity(new Intent(mainActivity2.getApplicationContext(), FeedbackActivity.class));
                mainActivity2.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                MainActivity mainActivity3 = this.activity;
                Intent intent = new Intent(mainActivity3.getApplicationContext(), WebViewActivity.class);
                // The title and address are passed under the keys "title" and "url". The receiving
                // screen must read the same keys.
                intent.putExtra("title", mainActivity3.getString(R.string.privacy_policy));
                intent.putExtra("url", "https://stickers.example/newadmin/stickerpanel/privacy-policy");
                mainActivity3.startActivity(intent);
                mainActivity3.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }
}
