/** Stand-in for datatransport's AutoValue_TransportContext (transport-runtime is not on the class path): only the members this project calls. */
package transport;

public final class ContextValue extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public ContextValue(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
