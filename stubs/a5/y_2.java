package a5;

import com.google.firebase.components.ComponentContainer;

/** Stand-in for Firebase's ComponentContainer under its R8 name: the served interface itself. */
public interface y_2 extends ComponentContainer {
    /** setOf under its R8 name. */
    default <T> java.util.Set<T> d(com.google.firebase.components.Qualified<T> type) {
        return setOf(type);
    }

    /** get under its R8 name. */
    default <T> T a(Class<T> type) {
        return get(type);
    }
}
