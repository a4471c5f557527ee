/** Stand-in for Glide's HttpGlideUrlLoader as its factory builds it (renamed): only the members this project calls. */
package urlloaders;

import loaders.ModelLoader;

public class UrlLoader implements ModelLoader {
    /** The factory that holds the model cache. */
    public final Object cacheHolder;

    public UrlLoader(Object cacheHolder) {
        this.cacheHolder = cacheHolder;
    }
}
