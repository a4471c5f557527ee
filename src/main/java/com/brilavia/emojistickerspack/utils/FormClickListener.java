/*
 * Routes a form click by mode. Modes 5 and 6 read the trimmed text of the screen's input field and
 * refocus the field when it is empty; otherwise they put the screen in its loading state and queue
 * a StickersApi call whose answer reaches the screen through a DispatchWrapper. Every other mode
 * dismisses the target as a Dialog.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Dialog;
import android.view.View;

import com.brilavia.emojistickerspack.screens.FeedbackActivity;
import com.brilavia.emojistickerspack.screens.RequestStickerActivity;

import api.StickersApi;
import app.media.DispatchWrapper;
import di.ApiClientHolder;

/**
 * Click handlers of the forms. mode 5 sends the feedback of FeedbackActivity, 6 the sticker-pack
 * request of RequestStickerActivity (answers go to DispatchWrapper 14 and 17), 7 closes the report
 * dialog.
 */
public final class FormClickListener implements View.OnClickListener {
    /**
     * Cast according to mode, so mode and target type must match; a mismatch throws
     * ClassCastException only when the button is clicked.
     */
    public final Object target;
    public final int mode;

    public FormClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5: {
                FeedbackActivity activity = (FeedbackActivity) target;
                String message = activity.messageInput.getText().toString().trim();
                // Nothing is sent for an empty text.
                if (message.isEmpty()) {
                    activity.messageInput.requestFocus();
                    return;
                }
                // The loading state is set before the call is queued; enqueue returns at once and
                // the answer arrives later on the DispatchWrapper.
                activity.setLoading(true);
                ApiClientHolder.getClient().create(StickersApi.class)
                        .sendFeedback("feedback", "stickserver", message)
                        .enqueue(new DispatchWrapper(activity, 14));
                return;
            }
            case 6: {
                RequestStickerActivity activity = (RequestStickerActivity) target;
                // Trimming makes a name of only spaces count as empty: "   " becomes "" and no
                // request is sent.
                String name = activity.inputField.getText().toString().trim();
                if (name.isEmpty()) {
                    activity.inputField.requestFocus();
                    return;
                }
                activity.setLoading(true);
                ApiClientHolder.getClient().create(StickersApi.class)
                        .requestSticker("request_sticker", "stickserver", name)
                        .enqueue(new DispatchWrapper(activity, 17));
                return;
            }
            // Reached by any mode other than 5 and 6, not only 7, so such a target must be a
            // Dialog.
            default:
                ((Dialog) target).dismiss();
        }
    }
}
