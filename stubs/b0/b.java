/** Stand-in for Glide's DiskCacheWriteLocker.WriteLock under the name the code uses: the lock (a) and the count of interested threads (b). */
package b0;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class b {
    public final Lock a = new ReentrantLock();
    public int b;
}
