package network;

/** Stand-in for a RuStore SDK-info source (not served by any registry): plain. */
public final class ApiClient {
    public final int kind;

    public ApiClient(int kind) {
        this.kind = kind;
    }
}
