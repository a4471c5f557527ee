/**
 * Kotlin's Result members on a boxed result value (a value, or the failure that
 * com.bumptech.glide.e.k creates), under the name the code uses.
 */
package results;

public final class Success {
    private Success() {
    }

    /** Result.isSuccess: false only for a boxed failure. */
    public static boolean isSuccess(Object outcome) {
        return !(outcome instanceof kotlin.Result.Failure);
    }

    /** Result.exceptionOrNull: the failure's throwable, or null for a value. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
    }
}
