/** Stand-in for a Glide model loader that delegates to the loader registry (renamed, R8-merged by kind): only the members this project calls. */
package loader;

public class RegistryLoader implements Fetcher {
    public final LoaderRegistry registry;
    public final int kind;

    public RegistryLoader(LoaderRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }
}
