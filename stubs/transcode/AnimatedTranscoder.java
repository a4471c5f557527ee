/** Stand-in for Glide's GifDrawableBytesTranscoder (renamed members): only the members this project calls. */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface AnimatedTranscoder {
    Resource transform(Resource resource, Options options);
}
