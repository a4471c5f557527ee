/** Stand-in for Glide's DataFetcher under the name the code uses: only the members this project calls. */
package com.bumptech.glide.load.data;

public interface d {
}
