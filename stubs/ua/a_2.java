package ua;

import kotlin.jvm.functions.Function0;

/** Stand-in for kotlin.jvm.functions.Function0 under its R8 name: the served interface itself. */
public interface a_2<R> extends Function0<R> {
}
