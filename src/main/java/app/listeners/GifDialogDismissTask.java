/*
 * Reports a failed GIF share and puts the details screen back in a usable state. run casts the
 * holder's target to GifDetailsActivity, shows the share error message, closes the progress dialog
 * and re-enables the action button. It touches views and a dialog, so it belongs on the main
 * thread.
 */
package app.listeners;

import android.app.Dialog;

import app.media.DispatchWrapper;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;

public final class GifDialogDismissTask implements Runnable {
    public final int mode;
    public final DispatchWrapper holder;

    public GifDialogDismissTask(DispatchWrapper holder, int n) {
        mode = n;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode take the same steps, so the mode value does not change the
        // outcome.
        switch (mode) {
            case 0: {
                GifDetailsActivity activity = (GifDetailsActivity) holder.target;
                activity.helper.showMessage(activity.getString(R.string.error_share));
                Dialog progressDialog = activity.progressDialog;
                // The dialog may never have been created or may already be closed, so only a
                // dialog that exists and is showing gets dismissed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.actionButton.setEnabled(true);
                break;
            }
            default: {
                GifDetailsActivity activity = (GifDetailsActivity) holder.target;
                activity.helper.showMessage(activity.getString(R.string.error_share));
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.actionButton.setEnabled(true);
                break;
            }
        }
    }
}
