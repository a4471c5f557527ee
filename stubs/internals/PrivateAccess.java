package internals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Access, by reflection, to private members of served library classes (Material widgets, media3)
 * that the project's library code reads or calls directly and for which the library has no
 * public way. Not a library class.
 */
public final class PrivateAccess {
    private PrivateAccess() {
    }

    /** The value of the named field declared in owner's class or a superclass; null if absent. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Sets the named field; ignored if absent. */
    public static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Field absent in this library version.
        }
    }

    /** Calls the named instance method taking args.length arguments; null if absent. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Object owner, String name, Object... args) {
        return (T) invoke(owner.getClass(), owner, name, args);
    }

    /** Calls the named static method of type taking args.length arguments; null if absent. */
    @SuppressWarnings("unchecked")
    public static <T> T callStatic(Class<?> type, String name, Object... args) {
        return (T) invoke(type, null, name, args);
    }

    private static Object invoke(Class<?> type, Object owner, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(owner, args);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        throw new NoSuchFieldException(name);
    }
}
