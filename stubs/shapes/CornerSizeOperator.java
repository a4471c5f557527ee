/** Stand-in for Material's ShapeAppearanceModel.CornerSizeUnaryOperator (members renamed): only the members this project calls. */
package shapes;

import com.google.android.material.shape.CornerSize;

public interface CornerSizeOperator {
    /** apply(cornerSize). */
    CornerSize wrapWithOffset(CornerSize cornerSize);
}
