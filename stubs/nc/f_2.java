package nc;

import okio.BufferedSource;

/** Stand-in for okio.BufferedSource under its R8 name: the served interface itself. */
public interface f_2 extends BufferedSource {
}
