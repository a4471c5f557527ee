/** Stand-in for Glide's BitmapPool under the name the code uses (members renamed): only the members this project calls. */
package a0;

import android.graphics.Bitmap;

public interface b {
    /** put(bitmap). */
    void a(Bitmap bitmap);
}
