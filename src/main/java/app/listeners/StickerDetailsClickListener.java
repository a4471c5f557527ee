/*
 * Handles the buttons on the sticker-pack detail screen, chosen by an action code. Code 0 opens a
 * bottom-sheet report form whose submit button sends the current pack id through
 * ReportClickListener. Code 1 shows an ad through the activity's bannerAds, with an AppDelegate
 * callback. Any other code goes back through the activity's back-press dispatcher.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.delegate.AppDelegate;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.utils.FormClickListener;

public final class StickerDetailsClickListener implements View.OnClickListener {
    public final StickerDetailsActivity activity;
    public final int action;

    public StickerDetailsClickListener(StickerDetailsActivity stickerDetailsActivity, int i) {
        this.action = i;
        this.activity = stickerDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The pack id is read when the button is clicked, so the report targets the pack
                // shown at that moment.
                int packId = activity.packId;
                BottomSheetDialog reportDialog = new BottomSheetDialog(activity);
                reportDialog.setContentView(R.layout.reason_dialog);
                // 20 combines SOFT_INPUT_ADJUST_RESIZE (16) with SOFT_INPUT_STATE_VISIBLE (4). The
                // sheet resizes above the keyboard, and the keyboard is requested as it opens.
                reportDialog.getWindow().setSoftInputMode(20);
                View closeButton = reportDialog.findViewById(R.id.btnClose);
                EditText editText = reportDialog.findViewById(R.id.etReason);
                View submitButton = reportDialog.findViewById(R.id.btnSubmit);
                reportDialog.show();
                // Close uses FormClickListener with code 7. Submit gets the text field and the
                // dialog, so the report handler can read the reason and reach the sheet.
                closeButton.setOnClickListener(new FormClickListener(reportDialog, 7));
                submitButton.setOnClickListener(new ReportClickListener(activity, editText, packId, reportDialog));
                return;
            case 1:
                // The ad result is handled by AppDelegate with code 18.
                activity.bannerAds.showAd(activity, new AppDelegate(activity, 18));
                return;
            default:
                // Going through the dispatcher lets any registered OnBackPressedCallback handle
                // the press instead of the activity finishing directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
