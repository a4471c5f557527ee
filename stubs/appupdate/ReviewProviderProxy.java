package appupdate;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for RuStore appupdate's analytics proxy (not served by any registry): an SDK internal
 * whose events go nowhere here.
 */
public final class ReviewProviderProxy {
    /** Would report a refused update request of the given type. */
    public void logFailure(int appUpdateType, String reason) {
    }

    /** Event parameters for an update request of the given type. */
    public Map<String, String> eventParams(int appUpdateType) {
        return Collections.singletonMap("appUpdateType", String.valueOf(appUpdateType));
    }
}
