/**
 * Retrofit's public Callback under the name this project uses. It extends the raw type, as the
 * R8-merged callback classes do, so one instance can be enqueued on a call of any body type.
 */
package http;

@SuppressWarnings("rawtypes")
public interface Callback extends retrofit2.Callback {
}
