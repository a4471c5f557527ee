/** Stand-in for Glide's MultiModelLoaderFactory as loader factories receive it (renamed): only the members this project calls. */
package loaders;

public class LoaderRegistry {
}
