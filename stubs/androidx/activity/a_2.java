package androidx.activity;

/** Stand-in for an R8 string-concatenation outline (no library class): only the members the code calls. */
public final class a_2 {
    private a_2() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String q(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
