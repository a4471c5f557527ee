package analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

import filtering.AnalyticsFilters;

/**
 * Forwards FCM events to the AppMeasurement SDK when they pass the analytics filters.
 */
public final class FcmEventForwarder implements AnalyticsSink {
    // Shared instance.
    public static volatile FcmEventForwarder instance;

    public final AppMeasurementSdk sdk;

    /**
     * A null sdk fails here, at construction, rather than at the first forwarded event.
     */
    public FcmEventForwarder(AppMeasurementSdk sdk) {
        this.sdk = Preconditions.checkNotNull(sdk);
        new ConcurrentHashMap<>();
    }

    /**
     * Forwards an FCM event to the SDK if it passes the filters.
     */
    public final void forwardFcmEvent(Bundle bundle, String eventName) {
        // Blocked origins and event names are not forwarded.
        if (AnalyticsFilters.blockedOrigins.contains("fcm") || AnalyticsFilters.blockedEvents.contains(eventName)) {
            return;
        }

        // If any of the "do not forward" parameters are present, don't forward.
        for (int i = 0, n = AnalyticsFilters.blockedParams.count; i < n; i++) {
            String param = (String) AnalyticsFilters.blockedParams.get(i);
            if (bundle.containsKey(param)) {
                return;
            }
        }

        if ("_cmp".equals(eventName)) {
            // "_cmp" events are checked again and tagged with "_cis" before logging.
            if (AnalyticsFilters.blockedOrigins.contains("fcm")) {
                return;
            }
            for (int i = 0, n = AnalyticsFilters.blockedParams.count; i < n; i++) {
                String param = (String) AnalyticsFilters.blockedParams.get(i);
                if (bundle.containsKey(param)) {
                    return;
                }
            }
            // This changes the caller's bundle, so the tag is still in it after the call returns.
            bundle.putString("_cis", "fcm_integration");
            sdk.logEvent("fcm", eventName, bundle);
        } else {
            // Every event is logged under the origin "fcm", the same origin the blocked list is
            // checked for above.
            sdk.logEvent("fcm", eventName, bundle);
        }
    }
}
