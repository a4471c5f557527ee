package customevents;

import java.util.Map;

/** Stand-in for RuStore metrics' custom event (not served by any registry): a name and data. */
public final class CustomEventModel {
    public final String eventName;
    public final Map<String, String> eventData;

    public CustomEventModel(String eventName, Map<String, String> eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
}
