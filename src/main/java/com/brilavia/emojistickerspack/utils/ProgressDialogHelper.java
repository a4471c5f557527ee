package com.brilavia.emojistickerspack.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class ProgressDialogHelper {
    public final com.kaopiz.kprogresshud.h_2 hud;

    // Cancellable spinning progress HUD with a dimmed background
    public ProgressDialogHelper(Context context) {
        com.kaopiz.kprogresshud.h_2 progressHud = new com.kaopiz.kprogresshud.h_2();
        progressHud.e_3 = context;
        com.kaopiz.kprogresshud.f_2 progressDialog = progressHud.a = new com.kaopiz.kprogresshud.f_2(progressHud, context);
        progressHud.b = 0.0F;
        progressHud.c = context.getResources().getColor(2131099861);
        progressHud.f = 1;
        progressHud.d = 10.0F;
        com.kaopiz.kprogresshud.g_2 style = com.kaopiz.kprogresshud.g_2.SPIN_INDETERMINATE;
        progressHud.a(style);
        progressHud.a(style);
        progressDialog.setCancelable(true);
        // These later assignments override the earlier ones, so the final values are f = 2 and b =
        // 0.5.
        progressHud.f = 2;
        progressHud.b = 0.5F;
        this.hud = progressHud;
    }

    // Sets the label text and shows the HUD if it is not already showing
    public final void setMessage(String str) {
        com.kaopiz.kprogresshud.h_2 progressHud = this.hud;
        com.kaopiz.kprogresshud.f_2 progressDialog = progressHud.a;
        Dialog dialog = progressHud.a;
        progressDialog.f = str;
        TextView labelView = progressDialog.e;
        // The label is changed only if its view exists. A null text hides the label.
        if (labelView != null) {
            if (str != null) {
                labelView.setText(str);
                progressDialog.e.setVisibility(0);
            } else {
                labelView.setVisibility(8);
            }
        }
        // dialog and progressDialog are the same object, so a repeated call only updates the
        // label.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
}
