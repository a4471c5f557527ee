/** Stand-in for Lottie's animatable values a Mask holds (AnimatableShapeValue / AnimatableIntegerValue; Lottie is not on the class path): only the members this project calls. */
package mask;

import java.util.List;

public class AnimatableValue {
    public List keyframes;

    /** The keyframe animation of this value; the stand-in has none. */
    public Object createAnimation() {
        return null;
    }
}
