package a5;

import com.google.firebase.components.Qualified;

/** Stand-in for Firebase's Qualified under its R8 name: unqualified() of the served class. */
public final class w_2 {
    private w_2() {
    }

    public static <T> Qualified<T> a(Class<T> type) {
        return Qualified.unqualified(type);
    }
}
