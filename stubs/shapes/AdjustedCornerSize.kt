/** Material's public AdjustedCornerSize under the name this project uses. */
package shapes

typealias AdjustedCornerSize = com.google.android.material.shape.AdjustedCornerSize
