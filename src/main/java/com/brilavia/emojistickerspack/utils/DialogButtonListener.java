/*
 * Click handler for the rating dialog's buttons: it records the user's choice as a boolean in
 * PrefsManager's preferences and then closes the dialog.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Dialog;
import android.view.View;

import app.media.TaggedTask;

/**
 * Rating dialog button: type 0 stores "rate later", any other type stores "rated".
 */
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * tertiary must hold a PrefsManager and secondary must hold the Dialog; both are cast on every
     * click.
     */
    public final TaggedTask owner;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TaggedTask taggedTask = this.owner;
                PrefsManager prefsManager = (PrefsManager) taggedTask.tertiary;
                // apply writes asynchronously, so the flag is set in memory before dismiss runs
                // but may reach disk later.
                prefsManager.preferences.edit().putBoolean("rate_later", true).apply();
                ((Dialog) taggedTask.secondary).dismiss();
                return;
            default:
                TaggedTask taggedTask2 = this.owner;
                PrefsManager prefsManager2 = (PrefsManager) taggedTask2.tertiary;
                prefsManager2.preferences.edit().putBoolean("is_rated", true).apply();
                ((Dialog) taggedTask2.secondary).dismiss();
                return;
        }
    }

    public DialogButtonListener(TaggedTask taggedTask, int type) {
        this.type = type;
        this.owner = taggedTask;
    }
}
