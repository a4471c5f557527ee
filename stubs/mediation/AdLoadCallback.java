/** Stand-in for the Yandex ads ad-cache load callback (invented name, not served by any registry): only the members this project calls. */
package mediation;

public interface AdLoadCallback {
    void onAdLoaded();
}
