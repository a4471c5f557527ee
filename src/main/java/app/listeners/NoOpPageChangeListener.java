package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

/**
 * OnPageChangeCallback that reacts to no page events.
 */
public final class NoOpPageChangeListener extends ViewPager2.OnPageChangeCallback {
}
