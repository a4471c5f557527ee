/** Stand-in for PhotoView's PhotoViewAttacher privates (not served by any registry): only the members this project calls. */
package zoom;

import android.graphics.Matrix;

public class ZoomAttacher {
    public float maxScale = 3f;
    /** The scale listener, an app PostcardScaleListener or null. */
    public Object scaleListener;
    public final Matrix matrix = new Matrix();

    public float getScale() {
        return 1f;
    }

    public void applyMatrix() {
    }
}
