/** Stand-in for the Yandex ads ad-cache entry of a loaded ad (invented name, not served by any registry): only the members this project calls. */
package adentries;

public class AdEntry {
}
