/** Stand-in for kotlinx-coroutines' SharedFlow under the name the code uses: only the members this project calls (collect). */
package ib

interface n0_2 : kotlinx.coroutines.flow.Flow<Any?>
