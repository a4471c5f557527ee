/*
 * Packages a call on an al object with a fixed na0 argument as a Runnable, so the call can be
 * handed to an executor or queue and run later.
 */
package app.callbacks2;

import yads.al;
import yads.na0;

public final class DeferredCall implements Runnable {

    public final int mode;
    public final al target;
    public final na0 argument;

    public DeferredCall(al target, na0 argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Mode 0 calls c; every other mode calls d.
        switch (this.mode) {
            case 0:
                this.target.c(this.argument);
                break;
            default:
                this.target.d(this.argument);
                break;
        }
    }
}
