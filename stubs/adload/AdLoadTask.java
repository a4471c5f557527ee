/** Stand-in for the Yandex ads ad-cache load task (under the name the code uses; not served by any registry): only the members this project calls. */
package adload;

public class AdLoadTask {
    /** The ad-cache store (adcache.AdCache). */
    public Object cache;
    /** The request spec (adcore.AdSpec). */
    public Object spec;
    /** The loaded ad entry. */
    public Object ad;
}
