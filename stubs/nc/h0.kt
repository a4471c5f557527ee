/** okio's public Sink under its R8 name. */
package nc

typealias h0 = okio.Sink
