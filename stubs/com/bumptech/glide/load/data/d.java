/** Stand-in for Glide's DataFetcher under its R8 name: only the members this project calls. */
package com.bumptech.glide.load.data;

public interface d {
}
