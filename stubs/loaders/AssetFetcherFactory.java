/** Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (members renamed): only the members this project calls. */
package loaders;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    /** buildFetcher(assetManager, assetPath). */
    com.bumptech.glide.load.data.d createDataFetcher(AssetManager assetManager, String assetPath);
}
