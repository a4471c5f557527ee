/** Stand-in for the Yandex ads ad-cache request spec (invented name, not served by any registry): only the members this project calls. */
package adcore;

public class AdSpec {
    /** Key under which the loaded ad is cached. */
    public Object key;
}
