package f4;

/** Stand-in for Material's AbsoluteCornerSize under the name the code uses: holds its size ({@code a}, private in the served class). */
public class a_2 implements d {
    public final float a;

    public a_2(float size) {
        this.a = size;
    }
}
