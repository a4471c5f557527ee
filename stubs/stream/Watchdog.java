package stream;

import okio.AsyncTimeout;

/**
 * Stand-in for okio.AsyncTimeout as OkHttp's RealCall uses it (renamed): the served class, with
 * timedOut passed on as {@link #onCancel()}.
 */
public class Watchdog extends AsyncTimeout {

    /** Called on the watchdog thread when the timeout fires. */
    public void onCancel() {
    }

    @Override
    protected final void timedOut() {
        onCancel();
    }
}
