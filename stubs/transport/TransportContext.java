/** Stand-in for datatransport's TransportContext (transport-runtime is not on the class path). */
package transport;

public abstract class TransportContext {
}
