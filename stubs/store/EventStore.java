/** Stand-in for datatransport's EventStore (transport-runtime is not on the class path). */
package store;

public interface EventStore {
}
