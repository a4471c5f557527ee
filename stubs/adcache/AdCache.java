/** Stand-in for the Yandex ads ad-cache store (under the name the code uses; not served by any registry): only the members this project calls. */
package adcache;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    /** Loaded ads by request id. */
    public final Map<Object, Object> ads = new HashMap<>();
    /** The same map under the name the rewarded-ad listener uses. */
    public final Map<Object, Object> loadedAds = ads;
}
