package com.brilavia.emojistickerspack.utils;

import android.content.Context;

import com.brilavia.emojistickerspack.R;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class ProgressDialogHelper {
    public final KProgressHUD hud;

    // Cancellable spinning progress HUD with a dimmed background
    public ProgressDialogHelper(Context context) {
        KProgressHUD progressHud = KProgressHUD.create(context);
        progressHud.setWindowColor(context.getResources().getColor(R.color.hud_background));
        KProgressHUD.Style style = KProgressHUD.Style.SPIN_INDETERMINATE;
        progressHud.setStyle(style);
        progressHud.setStyle(style);
        progressHud.setCancellable(true);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5F);
        this.hud = progressHud;
    }

    // Sets the label text and shows the HUD if it is not already showing
    public final void setMessage(String message) {
        // A null text hides the label; a repeated call only updates the label.
        hud.setLabel(message);
        if (hud != null && hud.isShowing()) {
            return;
        }
        hud.show();
    }
}
