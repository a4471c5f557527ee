/*
 * Dialog button listener that finishes the screen held as the AppUtils context; that context must
 * be an Activity or the cast fails.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final AppUtils appUtils;

    public FinishOnClickListener(AppUtils appUtils) {
        this.appUtils = appUtils;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((Activity) this.appUtils.context).finish();
    }
}
