/*
 * Accepts one result and discards it. Kind 0 expects Unit and other kinds expect a Throwable, and
 * a mismatched type throws ClassCastException.
 */
package di

import kotlin.jvm.internal.Lambda

internal class ResultIgnorer(
    arity: Int,
    val kind: Int,
) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as Unit
            }
            else -> {
                val it = p1 as Throwable
            }
        }
    }

    companion object {
        /**
         * Kind 0: checks that the argument is Unit.
         */
        val IGNORE_RESULT = ResultIgnorer(1, 0)
        /**
         * Kind 1: only casts the argument to Throwable, and nothing else happens with it.
         */
        val LOG_ERROR = ResultIgnorer(1, 1)
    }
}
