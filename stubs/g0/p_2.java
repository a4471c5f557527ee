/** Stand-in for Glide's Downsampler.DecodeCallbacks under the name the code uses (members renamed). */
package g0;

import android.graphics.Bitmap;

import java.io.IOException;

public interface p_2 {
    /** onDecodeComplete(pool, bitmap). */
    void e(a0.b pool, Bitmap bitmap) throws IOException;

    /** onObtainBounds(). */
    void f();
}
