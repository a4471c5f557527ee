/** Stand-in for a library class (Facebook Conceal's Crypto among others; not public API): only the members this project calls. */
package ac;

public class a_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public a_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Firebase's JSON data encoder: would write the value to the stream; plain here. */
    public void d(Object value, java.io.OutputStream stream) throws java.io.IOException {
    }
}
