package ha;

import kotlin.Unit;

/** Stand-in for kotlin.Unit under its R8 name: {@code a} is the served Unit.INSTANCE. */
public final class y_2 {
    public static final Unit a = Unit.INSTANCE;

    private y_2() {
    }
}
