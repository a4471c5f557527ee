/** Stand-in for the Yandex ads ad-cache entry of a loaded ad (under the name the code uses; not served by any registry): only the members this project calls. */
package adentries;

public class AdEntry {
}
