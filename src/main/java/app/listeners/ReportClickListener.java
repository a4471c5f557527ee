/*
 * Sends a user's report about a sticker pack to the server. The text typed into the reason field
 * is required. An empty reason only shows a toast. Otherwise the request is queued with the pack
 * id, and its reply goes to a TaggedHolder that holds the activity and the bottom-sheet dialog, so
 * the callback can act on both.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import api.StickersApi;
import app.image.TaggedHolder;
import di.ApiClientHolder;

public final class ReportClickListener implements View.OnClickListener {
    public final StickerDetailsActivity activity;
    public final EditText reportInput;
    public final int stickerId;
    public final BottomSheetDialog dialog;

    public ReportClickListener(StickerDetailsActivity stickerDetailsActivity, EditText editText, int i, BottomSheetDialog reportDialog) {
        this.activity = stickerDetailsActivity;
        this.reportInput = editText;
        this.stickerId = i;
        this.dialog = reportDialog;
    }

    @Override
    public final void onClick(View view) {
        String reason = this.reportInput.getText().toString();
        StickerDetailsActivity stickerDetailsActivity = this.activity;
        // Only a fully empty reason is rejected; text made only of spaces still passes.
        if (reason.isEmpty()) {
            Toast.makeText(stickerDetailsActivity, stickerDetailsActivity.getString(R.string.error_reason_required), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is asynchronous. The dialog is passed to TaggedHolder, with false and code
        // 12, and it is not closed here.
        ApiClientHolder.getClient().create(StickersApi.class).submitReport("report", "stickserver", this.stickerId, reason).enqueue(new TaggedHolder(stickerDetailsActivity, this.dialog, false, 12));
    }
}
