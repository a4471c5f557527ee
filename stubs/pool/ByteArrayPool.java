/** Stand-in for Glide's ArrayPool (renamed; arguments reordered): only the members this project calls. */
package pool;

public interface ByteArrayPool {
    /** An array of at least size elements of the given array class. */
    Object get(Class<?> arrayClass, int size);

    /** Returns an array to the pool. */
    void put(Object array);
}
