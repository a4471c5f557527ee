/** Stand-in for Glide's AnimatedImageDecoder.AnimatedImageDrawableResource under the name the code uses: only the members this project calls. */
package g0;

import android.graphics.drawable.AnimatedImageDrawable;

public class c0_2 {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public c0_2(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
