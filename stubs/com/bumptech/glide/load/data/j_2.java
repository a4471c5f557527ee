/** Stand-in for Glide's asset path fetchers (FileDescriptorAssetPathFetcher / StreamAssetPathFetcher by kind): only the members this project calls. */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 implements d {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public j_2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
