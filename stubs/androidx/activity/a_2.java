package androidx.activity;

/** String-concatenation helpers under the name the code calls: only the members the code calls. */
public final class a_2 {
    private a_2() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String q(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** prefix, value and suffix as one text, e.g. (3, ",", ",") gives ",3,". */
    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** first followed by second. */
    public static String C(String first, String second) {
        return first + second;
    }
}
