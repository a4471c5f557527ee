/** Stand-in for Lottie's Mask model (Lottie is not on the class path): only the members this project calls. */
package mask;

public class Mask {
    public AnimatableValue path;
    public AnimatableValue opacity;
}
