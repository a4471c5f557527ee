/** kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED under a second name R8-compiled code uses. */
package suspension;

public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
