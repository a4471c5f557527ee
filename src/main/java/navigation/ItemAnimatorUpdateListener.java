/*
 * On each animator frame, passes the animated value and a fixed progress to
 * NavigationBarItemView's private setActiveIndicatorProgress.
 */
package navigation;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

import internals.PrivateAccess;

public final class ItemAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView itemView;
    public final float progress;

    public ItemAnimatorUpdateListener(NavigationBarItemView itemView, float progress) {
        this.itemView = itemView;
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator producing floats; other value types throw ClassCastException.
        final float value = (float) animation.getAnimatedValue();
        PrivateAccess.call(itemView, "setActiveIndicatorProgress", value, progress);
    }
}
