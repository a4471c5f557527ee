/*
 * Holds one Interpolator, taken from the constructor's first argument, for other code to read.
 */
package appupdate;

import events.EventSource;
import motion.Interpolator;

public final class AnimationConfig {
    public final Interpolator interpolator;

    public AnimationConfig(Interpolator interpolator, EventSource eventSource, Interpolator interpolator1) {
        this.interpolator = interpolator;
    }
}
