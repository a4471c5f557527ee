package appupdate;

import java.util.Map;

/** Stand-in for RuStore appupdate's analytics event (not served by any registry): a name and parameters. */
public final class AnalyticsEvent {
    public final String name;
    public final Map<String, String> params;

    public AnalyticsEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
