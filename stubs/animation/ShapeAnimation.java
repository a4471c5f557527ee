/** Stand-in for Lottie's ShapeKeyframeAnimation (Lottie is not on the class path): only the members this project calls. */
package animation;

import java.util.List;

public class ShapeAnimation {
    public final List keyframes;

    public ShapeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
