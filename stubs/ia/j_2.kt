/** Kotlin's public ArrayDeque under its R8 name. */
package ia

typealias j_2 = kotlin.collections.ArrayDeque<Any?>
