/** Stand-in for Glide's BitmapResource under the name the code uses: only the members this project calls. */
package g0;

import android.graphics.Bitmap;

public class d {
    public final a0.b pool;
    public final Bitmap bitmap;

    public d(a0.b pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }
}
