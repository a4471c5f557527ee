package l4;

/** Stand-in for an R8-renamed library interface (unattributed): the code calls none of its members. */
public interface y_2 {
}
