package androidx.constraintlayout.core;

import java.util.List;

/** List-access and string-concatenation helpers under the name the code calls: only the members the code calls. */
public final class a_2 {
    private a_2() {
    }

    /** The element fromEnd places before the end of list (1 gives the last one). */
    public static Object c(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** prefix + first + middle + second. */
    public static String e(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
