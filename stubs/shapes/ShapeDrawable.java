/** Stand-in for MaterialShapeDrawable with its private stroke inset (getStrokeInsetLength) exposed: only the members this project calls. */
package shapes;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapeDrawable extends MaterialShapeDrawable {
    /** Half the stroke width, which is how far a stroke reaches into the shape. */
    public float strokeInset() {
        return getStrokeWidth() / 2f;
    }
}
