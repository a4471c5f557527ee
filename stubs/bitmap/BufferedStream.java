/** Glide's public RecyclableBufferedInputStream under the name this project uses. */
package bitmap;

import java.io.InputStream;

import app.image.ContentCallback;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public class BufferedStream extends RecyclableBufferedInputStream {
    public BufferedStream(InputStream in, ContentCallback pool) {
        super(in, pool);
    }
}
