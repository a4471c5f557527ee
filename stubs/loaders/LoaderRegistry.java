/** Stand-in for Glide's model-loader registry (renamed, one class for several kinds): only the members this project calls. */
package loaders;

public class LoaderRegistry {
    public final int kind;

    public LoaderRegistry(int kind) {
        this.kind = kind;
    }
}
