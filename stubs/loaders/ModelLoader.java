/** Stand-in for Glide's ModelLoader as the R8-merged loader factories return it (renamed): only the members this project calls. */
package loaders;

public interface ModelLoader {
}
