/** kotlinx-coroutines' public Flow under another R8 name. */
package ib

typealias n_2 = kotlinx.coroutines.flow.Flow<Any?>
