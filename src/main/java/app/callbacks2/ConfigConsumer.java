/*
 * Adapts a single-argument callback to one of five static ib0 routines. The constructor stores a
 * target and a mode, and invoke casts its argument to ze and forwards it with the target to the
 * routine that the mode picks.
 */
package app.callbacks2;

import yads.ib0;
import yads.kf1;
import yads.xe;
import yads.ze;

public final class ConfigConsumer implements kf1 {
    public final int mode;
    public final xe target;

    public ConfigConsumer(xe event, int id) {
        this.mode = id;
        this.target = event;
    }

    @Override public final void invoke(Object age) {
        // Modes 0 to 3 pick d, b, a and c in that order; any other mode, including negative ones,
        // falls through to e.
        switch (this.mode) {
            case 0:
                ib0.d(this.target, (ze) age);
                break;
            case 1:
                ib0.b(this.target, (ze) age);
                break;
            case 2:
                ib0.a(this.target, (ze) age);
                break;
            case 3:
                ib0.c(this.target, (ze) age);
                break;
            default:
                ib0.e(this.target, (ze) age);
                break;
        }
    }
}
