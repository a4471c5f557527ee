/** Stand-in for PhotoView com.github.chrisbanes.photoview.OnScaleChangedListener 2.3.0 (not served by any registry): only the members this project calls. */
package com.github.chrisbanes.photoview;

/** Told of each pinch step of a PhotoView: the step's scale factor and its focus point. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
