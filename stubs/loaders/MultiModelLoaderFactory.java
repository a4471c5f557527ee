/** Stand-in for Glide's MultiModelLoaderFactory as loader factories receive it: only the members this project calls. */
package loaders;

public class MultiModelLoaderFactory {
}
