package app.image;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Stand-in for Glide's ArrayPool (renamed): the served interface itself. */
public interface ContentCallback extends ArrayPool {
}
