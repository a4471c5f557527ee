/** Stand-in for Glide's AssetUriLoader (renamed): only the members this project calls. */
package loader;

import android.content.res.AssetManager;

public class AssetLoader implements Fetcher {
    public final AssetManager assetManager;
    public final Source factory;

    public AssetLoader(AssetManager assetManager, Source factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
