package updates;

import android.content.Context;

import update.AppUpdateController;

/**
 * Stand-in for RuStore's app-update manager as MainActivity creates it (not served by any
 * registry): the controller for the given context.
 */
public final class UpdateHolder extends AppUpdateController {
    public final Context context;

    public UpdateHolder(Context context) {
        this.context = context;
    }
}
