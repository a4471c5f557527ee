/** Stand-in for OkHttp 5's RealConnection as the exchange finder returns it (internal, renamed): only the members this project calls. */
package connection;

public class Connection {
}
