/** Stand-in for a Glide loader options holder (not public API): only the members this project calls. */
package config;

public class LoaderFlags {
    public boolean enabled;
    public boolean forced;
    public Object extra;
}
