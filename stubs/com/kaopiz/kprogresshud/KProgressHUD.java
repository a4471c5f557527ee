/** Stand-in for KProgressHUD com.kaopiz.kprogresshud.KProgressHUD 1.2.0 (not served by any registry): only the members this project calls. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress HUD: a Dialog holding a spinning ProgressBar and an optional label on a rounded, dark
 * panel. The dialog is built on the first show() from the settings made so far; the label can also
 * change while it is showing.
 */
public class KProgressHUD {
    /** Kinds of progress indicator; only the spinning one is used. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Dialog dialog;
    private TextView labelView;
    private String label;
    private boolean cancellable = true;
    private float dimAmount = 0f;
    private int windowColor = 0xB1000000;
    private float cornerRadius = 10f;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** Speed of the spinner; the platform ProgressBar keeps its own speed, so this changes nothing. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    /** How much the screen behind is dimmed, 0 (none) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0f && dimAmount <= 1f) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        this.windowColor = color;
        return this;
    }

    /** Corner radius of the panel in dp. */
    public KProgressHUD setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /** Text under the spinner; null hides it. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
            labelView.setVisibility(label != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Whether the back key closes the HUD. */
    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        if (dialog != null) {
            dialog.setCancelable(isCancellable);
        }
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            if (dialog == null) {
                build();
            }
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    private void build() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth((int) (100 * density));
        panel.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(windowColor);
        background.setCornerRadius(cornerRadius * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(0, pad / 2, 0, 0);
        panel.addView(labelView);
        setLabel(label);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(cancellable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = dimAmount;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }
}
