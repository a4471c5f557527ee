package drawer;

import android.view.View;

/**
 * Stand-in for Material's MaterialBackOrchestrator.BackCallbackDelegate (private): stops the back
 * callbacks registered for a view.
 */
public interface DrawerItemCallback {
    void release(View view);
}
