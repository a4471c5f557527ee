package events;

import java.util.Map;

/** Stand-in for RuStore metrics' event (not served by any registry): a name and data. */
public final class MetricsEvent {
    public final String eventName;
    public final Map<String, ?> eventData;

    public MetricsEvent(String eventName, Map<String, ?> eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
}
