/*
 * Forwards a result to an AppDelegate. Kinds 0 and 2 fail it with the argument as a Throwable;
 * kind 1 and any other kind resolve it with the argument as given.
 */
package di

import app.delegate.AppDelegate
import kotlin.jvm.internal.Lambda

internal class ResultForwarder(
    val completer: AppDelegate,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A non-Throwable argument throws ClassCastException here instead of failing the
            // completer.
            0 -> completer.failWith(p1 as Throwable)
            1 -> completer.resolveWith(p1)
            2 -> completer.failWith(p1 as Throwable)
            else -> completer.resolveWith(p1)
        }
    }
}
