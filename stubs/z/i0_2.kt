/** Glide's public Resource under its R8 name. */
package z

typealias i0_2 = com.bumptech.glide.load.engine.Resource<*>
