package encoding;

import java.util.Map;

import org.json.JSONObject;

import events.MetricsEvent;

/** Stand-in for RuStore metrics' event encoder (not served by any registry): the event as JSON text. */
public final class MetricsEventEncoder {
    private MetricsEventEncoder() {
    }

    public static String encode(MetricsEvent event) {
        Map<String, ?> data = event.eventData;
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", event.eventName);
            json.put("eventData", data == null ? new JSONObject() : new JSONObject(data));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
