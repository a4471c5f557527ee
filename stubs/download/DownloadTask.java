/** Stand-in for a Bytedance (Pangle) ranged file download task (under the name the code uses; not served by any registry): only the members this project calls. */
package download;

import java.io.File;
import java.io.RandomAccessFile;

public class DownloadTask {
    public boolean successful;
    public long totalLength;
    public long startOffset;
    public final Object lock = new Object();
    public RandomAccessFile randomAccessFile;
    public File file;
    public Progress progress = new Progress();

    /** Marks the task finished. */
    public static void complete(DownloadTask task) {
    }

    /** Progress reporter of the task. */
    public static class Progress {
        public void Ahs() {
        }

        public void vW() {
        }
    }
}
