/** kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED under the name R8-compiled code uses. */
package suspension;

public final class CoroutineState {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineState() {
    }
}
