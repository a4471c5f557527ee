/** kotlinx-coroutines' public Flow under its R8 name. */
package ib

typealias f_2 = kotlinx.coroutines.flow.Flow<Any?>
