/** Stand-in for OkHttp 5's ExchangeCodec as an Exchange reads it (internal, renamed): only the members this project calls. */
package ac;

public interface ExchangeCodec {
    /** The connection's socket, a sink and a source. */
    nc.i0_2 c();
}
