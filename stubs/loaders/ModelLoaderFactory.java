/** Stand-in for Glide's ModelLoaderFactory (members renamed): only the members this project calls. */
package loaders;

public interface ModelLoaderFactory {
    /** build(multiFactory). */
    ModelLoader createFetcher(MultiModelLoaderFactory registry);
}
