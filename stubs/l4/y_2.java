package l4;

/** Stand-in for a library interface (unattributed): the code calls none of its members. */
public interface y_2 {
}
