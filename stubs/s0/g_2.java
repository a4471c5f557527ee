/** Stand-in for an R8-merged Glide utility class (Preconditions among others): only the members this project calls. */
package s0;

import com.bumptech.glide.util.Preconditions;

public final class g_2 {
    private g_2() {
    }

    /** Preconditions.checkNotNull(arg, message). */
    public static <T> T c(T arg, String message) {
        return Preconditions.checkNotNull(arg, message);
    }
}
