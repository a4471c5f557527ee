package appupdate;

import callbacks.IndexedCallback;
import ru.rustore.sdk.appupdate.model.InstallState;
import state.StateBox;

/**
 * A holder class for {@link InstallState}.
 */
public final class InstallStateHolder {

    /**
     * {@link StateBox} holding the {@link InstallState}, starting with the empty state.
     */
    public final StateBox installState = new StateBox(InstallState.Companion.empty$sdk_public_appupdate_release());

    /**
     * Callback bound to {@link #installState}.
     */
    public final IndexedCallback stateUpdater = new IndexedCallback(installState, 27);
}
