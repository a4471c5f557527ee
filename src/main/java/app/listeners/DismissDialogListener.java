/*
 * Dismisses the dialog it was built with on each click. Mode 0 and every other mode share one
 * branch, so the mode value does not change what happens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brilavia.emojistickerspack.screens.MainActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DismissDialogListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
            default:
                FragmentManager fragmentManager = MainActivity.fragmentManager;
                dialog.dismiss();
                break;
        }
    }
}
