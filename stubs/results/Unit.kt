/** Kotlin's Unit under the name R8-compiled code uses. */
package results

typealias Unit = kotlin.Unit
