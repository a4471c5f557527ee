/** Material's public CornerSize under the name this project uses. */
package shapes

typealias CornerSize = com.google.android.material.shape.CornerSize
