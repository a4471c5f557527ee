/** Stand-in for Glide's ModelLoader (renamed): only the members this project calls. */
package loader;

public interface Fetcher {
}
