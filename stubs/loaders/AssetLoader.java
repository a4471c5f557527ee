/** Stand-in for Glide's AssetUriLoader (renamed): only the members this project calls. */
package loaders;

import android.content.res.AssetManager;

public class AssetLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
