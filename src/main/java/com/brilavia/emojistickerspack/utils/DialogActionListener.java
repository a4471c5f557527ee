package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import app.media.TaggedTask;

/**
 * Click handlers of the rate and exit dialogs. mode 4 is the rate dialog's rating button (target
 * the TaggedTask of showRateDialog, arg its RatingBar), 5 the exit dialog's exit button (target
 * MainActivity, arg the dialog).
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public DialogActionListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4: {
                TaggedTask task = (TaggedTask) target;
                Activity activity = (Activity) task.primary;
                PrefsManager prefs = (PrefsManager) task.tertiary;
                // Four or five stars open the app's store page and count as rated; fewer stars
                // (or none) ask again later, like the "no" button.
                if (((RatingBar) arg).getRating() >= 4) {
                    prefs.preferences.edit().putBoolean("is_rated", true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.rustore.ru/catalog/app/" + activity.getPackageName())));
                } else {
                    prefs.preferences.edit().putBoolean("rate_later", true).apply();
                }
                ((Dialog) task.secondary).dismiss();
                return;
            }
            default:
                ((Dialog) arg).dismiss();
                ((Activity) target).finish();
        }
    }
}
