/** Stand-in for Glide's ModelLoader as the loader factories return it (renamed): only the members this project calls. */
package loaders;

public interface ModelLoader {
}
