/** Stand-in for Glide's MultiModelLoaderFactory as a loader factory receives it (renamed): only the members this project calls. */
package loader;

public class Request {
}
