/*
 * Hides the preview screen's swipe hint when the animation this listener is attached to finishes;
 * start and repeat events are ignored.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {

    private final PostcardPreviewActivity activity;

    public HideOnAnimationEndListener(
            PostcardPreviewActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the hint from layout as well as from view, so it no longer takes up space.
        activity.swipeHintView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Нам это не нужно
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Нам это не нужно
    }
}
