/** Glide's public Preconditions under the name and argument order this project uses. */
package util;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException with message unless expression holds. */
    public static void checkArgument(String message, boolean expression) {
        com.bumptech.glide.util.Preconditions.checkArgument(expression, message);
    }

    /** Returns arg, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T arg, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg, message);
    }
}
