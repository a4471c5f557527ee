/**
 * Retrofit's public Callback under its R8 name. It extends the raw type, as the R8-merged
 * callback classes do, so one instance can be enqueued on a call of any body type.
 */
package qc;

@SuppressWarnings("rawtypes")
public interface g_2 extends retrofit2.Callback {
}
