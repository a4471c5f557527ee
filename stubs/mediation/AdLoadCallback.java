/** Stand-in for the Yandex ads ad-cache load callback (under the name the code uses; not served by any registry): only the members this project calls. */
package mediation;

public interface AdLoadCallback {
    void onAdLoaded();
}
