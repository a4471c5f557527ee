/** kotlinx-coroutines' public FlowCollector under its R8 name. */
package ib

typealias g_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
