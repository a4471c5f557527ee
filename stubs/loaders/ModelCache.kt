/** Glide's public ModelCache under the name this project uses. */
package loaders

typealias ModelCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>
