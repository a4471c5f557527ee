/** Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool under the name the code uses: the queue of spare locks (a). */
package b0;

import java.util.ArrayDeque;
import java.util.Queue;

public class c {
    public final Queue<b> a = new ArrayDeque<>();

    /** The argument is a default-argument mask and is not used. */
    public c(int mask) {
    }
}
