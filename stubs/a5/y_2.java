package a5;

import com.google.firebase.components.ComponentContainer;

/** Stand-in for Firebase's ComponentContainer under the name the code uses: the served interface itself. */
public interface y_2 extends ComponentContainer {
    /** setOf under the name the code uses. */
    default <T> java.util.Set<T> d(com.google.firebase.components.Qualified<T> type) {
        return setOf(type);
    }

    /** get under the name the code uses. */
    default <T> T a(Class<T> type) {
        return get(type);
    }
}
