/** Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool under its R8 name: the queue of spare locks (a). */
package b0;

import java.util.ArrayDeque;
import java.util.Queue;

public class c {
    public final Queue<b> a = new ArrayDeque<>();

    /** The argument is the R8 default-argument mask and is not used. */
    public c(int mask) {
    }
}
