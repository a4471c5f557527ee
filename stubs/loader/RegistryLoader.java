/** Stand-in for a Glide model loader that delegates to the loader registry (renamed, one class for several kinds): only the members this project calls. */
package loader;

public class RegistryLoader implements Fetcher {
    public final LoaderRegistry registry;
    public final int kind;

    public RegistryLoader(LoaderRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }
}
