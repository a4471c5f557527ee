/** Stand-in for the Yandex ads ad-cache load listener (under the name the code uses; not served by any registry): only the members this project calls. */
package adcore;

public interface AdLoadListener {
    void onAdLoaded();
}
