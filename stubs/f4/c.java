package f4;

/** Stand-in for Material's ClampedCornerSize under the name the code uses: holds its target size. */
public class c implements d {
    public final float target;

    public c(float target) {
        this.target = target;
    }
}
