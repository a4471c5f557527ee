/** Stand-in for OkHttp 5's socket source/sink pair interface (internal): only the members this project calls. */
package stream;

public interface StreamPair {
    Sink getSink();

    Source getSource();
}
