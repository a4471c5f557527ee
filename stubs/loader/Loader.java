/** Stand-in for Glide's ModelLoaderFactory (renamed): only the members this project calls. */
package loader;

public interface Loader {
    Fetcher createFetcher(Request request);
}
