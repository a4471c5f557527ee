package common;

/** Stand-in for a Vungle SDK callback interface (renamed; not served by any registry): the code calls none of its members. */
public interface ResultCallback {
}
