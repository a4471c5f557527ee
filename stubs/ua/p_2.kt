/** Kotlin's public Function2 under its R8 name. */
package ua

typealias p_2 = Function2<Any?, Any?, Any?>
