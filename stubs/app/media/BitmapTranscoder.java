/** Stand-in for Glide's BitmapDrawableTranscoder as TaggedTask's drawable transcoder calls it (renamed members): only the members this project calls. */
package app.media;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface BitmapTranscoder {
    Resource transform(Resource resource, Options options);
}
