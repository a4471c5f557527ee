/** Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (renamed): only the members this project calls. */
package loader;

import android.content.res.AssetManager;

public interface Source {
    com.bumptech.glide.load.data.d createAssetFetcher(AssetManager manager, String path);
}
