/** Glide's public EncodeStrategy under its R8 name. */
package x

typealias c = com.bumptech.glide.load.EncodeStrategy
