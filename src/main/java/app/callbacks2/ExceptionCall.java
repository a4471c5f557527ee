/*
 * Wraps an al target and an Exception in a Runnable that hands the exception to the target when
 * run.
 */
package app.callbacks2;

import yads.al;

public final class ExceptionCall implements Runnable {

    public final int mode;
    public final al target;
    public final Exception error;

    public ExceptionCall(al event, Exception cause, int mode) {
        this.mode = mode;
        this.target = event;
        this.error = cause;
    }

    @Override public final void run() {
        // The order here is opposite to DeferredCall: mode 0 calls d and any other mode calls c.
        switch (this.mode) {
            case 0:
                this.target.d(this.error);
                break;
            default:
                this.target.c(this.error);
                break;
        }
    }
}
