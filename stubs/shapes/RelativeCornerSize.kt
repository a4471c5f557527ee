/** Material's public RelativeCornerSize under the name this project uses. */
package shapes

typealias RelativeCornerSize = com.google.android.material.shape.RelativeCornerSize
