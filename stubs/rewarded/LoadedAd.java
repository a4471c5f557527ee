/** Stand-in for the Yandex ads ad-cache loaded-ad entry (under the name the code uses; not served by any registry): only the members this project calls. */
package rewarded;

public class LoadedAd {
}
