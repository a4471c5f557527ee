/**
 * Retrofit's public Callback under the name DispatchWrapper uses. It extends the raw type, as the
 * R8-merged callback classes do, so one instance can be enqueued on a call of any body type.
 */
package api;

@SuppressWarnings("rawtypes")
public interface ApiCallback extends retrofit2.Callback {
}
