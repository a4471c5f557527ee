/** okio's public Sink under the name this project uses. */
package raw;

public interface RawSink extends okio.Sink {
}
