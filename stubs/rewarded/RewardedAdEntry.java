/** Stand-in for the Yandex ads ad-cache entry of a loaded rewarded ad (under the name the code uses; not served by any registry): only the members this project calls. */
package rewarded;

public class RewardedAdEntry {
}
