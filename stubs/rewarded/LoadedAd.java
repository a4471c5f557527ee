/** Stand-in for the Yandex ads ad-cache loaded-ad entry (invented name, not served by any registry): only the members this project calls. */
package rewarded;

public class LoadedAd {
}
