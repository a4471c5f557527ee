/** Stand-in for Glide's GroupedLinkedMap.LinkedEntry under the name the code uses: a key, its values, next (c) and previous (d). */
package a0;

import java.util.List;

public class d {
    public final Object a;
    public List<Object> b;
    public d c;
    public d d;

    /** A new entry links to itself both ways. */
    public d(Object key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}
