package ia;

/** Stand-in for kotlin.collections.AbstractList under its R8 name: the served class. */
public abstract class f_2<E> extends kotlin.collections.AbstractList<E> {

    /** The argument is an R8 merge tag and is not used. */
    protected f_2(int tag) {
    }
}
