/** Glide's public BitmapResource.obtain under the name and argument order this project uses. */
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import app.image.BitmapPool;

public final class BitmapResource {
    private BitmapResource() {
    }

    /** A resource over bitmap that returns it to pool when recycled, or null for a null bitmap. */
    public static Resource obtain(BitmapPool pool, Bitmap bitmap) {
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, pool);
    }
}
