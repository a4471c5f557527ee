/** Stand-in for Glide's model-loader registry (renamed, R8-merged by kind): only the members this project calls. */
package loader;

public class LoaderRegistry {
    public final int kind;

    public LoaderRegistry(int kind) {
        this.kind = kind;
    }
}
