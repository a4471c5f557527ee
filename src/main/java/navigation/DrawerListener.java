/*
 * Reacts to the navigation drawer finishing a close or an open and ignores events from any other
 * drawer view. On close it releases the presenter's callback target and, through private field
 * access, resets NavigationView's drawer corner size to 0. On open it posts a DelayedAction to run
 * later on the view's message queue.
 */
package navigation;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import drawer.DrawerItemCallback;
import internals.PrivateAccess;
import drawer.DrawerPresenter;
import tasks.DelayedAction;

/**
 * A {@link DrawerLayout.SimpleDrawerListener} that reacts to the navigation drawer being
 * completely opened or closed.
 */
public final class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NavigationView navView;

    public DrawerListener(NavigationView navigationView) {
        this.navView = navigationView;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerView == navView) {
            // A new presenter is built from navView for each event; none is kept between events.
            final DrawerPresenter presenter = new DrawerPresenter(navView);
            final DrawerItemCallback callback = presenter.callback;
            if (callback != null) {
                callback.release(presenter.target);
            }
            // Resets only when the back-animation flag is on and the stored size isn't already 0,
            // then recomputes the corners from the view's current width and height.
            if (Boolean.TRUE.equals(PrivateAccess.get(navView, "drawerLayoutCornerSizeBackAnimationEnabled")) && !Integer.valueOf(0).equals(PrivateAccess.get(navView, "drawerLayoutCornerSize"))) {
                PrivateAccess.set(navView, "drawerLayoutCornerSize", 0);
                PrivateAccess.call(navView, "maybeUpdateCornerSizeForDrawerLayout", navView.getWidth(), navView.getHeight());
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView == navView) {
            final DrawerPresenter presenter = new DrawerPresenter(navView);
            Objects.requireNonNull(presenter);
            drawerView.post(new DelayedAction(presenter, 7));
        }
    }
}
