/*
 * Watchdog whose onCancel cancels the wrapped OkHttp Call, so triggering the watchdog stops that
 * request.
 */
package app.media;

import okhttp3.Call;
import stream.Watchdog;

public final class CancelListener extends Watchdog {
    public final Call task;

    public CancelListener(Call call) {
        this.task = call;
    }

    @Override
    public final void onCancel() {
        this.task.cancel();
    }
}
