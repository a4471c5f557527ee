package drawer;

import android.view.View;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.navigation.NavigationView;

import internals.PrivateAccess;

/**
 * Stand-in for the MaterialBackOrchestrator of a NavigationView (its private backOrchestrator),
 * whose private delegate ({@link #callback}) and view ({@link #target}) the code reads; wraps the
 * served orchestrator of the view.
 */
public final class DrawerPresenter {
    public final MaterialBackOrchestrator orchestrator;
    public final DrawerItemCallback callback;
    public final View target;

    public DrawerPresenter(NavigationView navigationView) {
        MaterialBackOrchestrator backOrchestrator = PrivateAccess.get(navigationView, "backOrchestrator");
        this.orchestrator = backOrchestrator;
        this.target = navigationView;
        this.callback = backOrchestrator == null ? null : view -> backOrchestrator.stopListeningForBackCallbacks();
    }
}
