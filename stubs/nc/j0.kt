/** okio's public Source under its R8 name. */
package nc

typealias j0 = okio.Source
