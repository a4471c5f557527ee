/** Stand-in for the Yandex ads ad-cache request spec (under the name the code uses; not served by any registry): only the members this project calls. */
package adcore;

public class AdSpec {
    /** Key under which the loaded ad is cached. */
    public Object key;
}
