package nc;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.AsyncTimeout;

/**
 * Stand-in for okio.AsyncTimeout under the name the code uses: the served class, with its members
 * under the names the code uses ({@code i} = exit, {@code j} = newTimeoutException,
 * {@code k} = timedOut).
 */
public class b extends AsyncTimeout {

    /** Leaves the timeout; true when it fired meanwhile. */
    public final boolean i() {
        return exit();
    }

    /** The exception a timed-out operation throws; the cause is attached when there is one. */
    public IOException j(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /** Called on the watchdog thread when the timeout fires. */
    public void k() {
    }

    @Override
    protected final IOException newTimeoutException(IOException cause) {
        return j(cause);
    }

    @Override
    protected final void timedOut() {
        k();
    }
}
