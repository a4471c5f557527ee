/** Stand-in for a Glide model loader that delegates to the loader registry (renamed, one class for several kinds): only the members this project calls. */
package loaders;

public class RegistryLoader implements ModelLoader {
    public final LoaderRegistry registry;
    public final int kind;

    public RegistryLoader(LoaderRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }
}
