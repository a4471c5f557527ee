package com.brilavia.emojistickerspack.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brilavia.emojistickerspack.R;

public final class ProgressDialogHelper {
    public final com.kaopiz.kprogresshud.KProgressHUD hud;

    // Cancellable spinning progress HUD with a dimmed background
    public ProgressDialogHelper(Context context) {
        com.kaopiz.kprogresshud.KProgressHUD progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(context);
        progressHud.setWindowColor(context.getResources().getColor(R.color.hud_background));
        com.kaopiz.kprogresshud.KProgressHUD.Style style = com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE;
        progressHud.setStyle(style);
        progressHud.setStyle(style);
        progressHud.setCancellable(true);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5F);
        this.hud = progressHud;
    }

    // Sets the label text and shows the HUD if it is not already showing
    public final void setMessage(String str) {
        com.kaopiz.kprogresshud.KProgressHUD progressHud = this.hud;
        com.kaopiz.kprogresshud.KProgressHUD dialog = progressHud;
        // A null text hides the label; a repeated call only updates the label.
        progressHud.setLabel(str);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
}
