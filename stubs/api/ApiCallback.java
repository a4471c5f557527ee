/**
 * Retrofit's public Callback as the app's Kotlin callbacks (AppDelegate, DispatchWrapper,
 * TaggedHolder) implement it. It extends the raw type, so one instance can be enqueued on a call of
 * any body type; Kotlin cannot name the raw type itself.
 */
package api;

@SuppressWarnings("rawtypes")
public interface ApiCallback extends retrofit2.Callback {
}
