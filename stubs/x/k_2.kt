/** Glide's public Options under its R8 name. */
package x

typealias k_2 = com.bumptech.glide.load.Options
