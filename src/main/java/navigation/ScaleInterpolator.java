package navigation;

import com.google.android.material.animation.AnimationUtils;
import motion.Interpolator;

/** Maps the animation fraction onto the range from 0.4 to 1.0. */
public final class ScaleInterpolator extends Interpolator {

  @Override
  public final float interpolate(float input) {
    final float START = 0.4f;
    final float END = 1.0f;
    // Input 0 gives 0.4, 0.5 gives 0.7 and 1 gives 1.0.
    return AnimationUtils.lerp(START, END, input);
  }
}
