package storeclient;

/** Stand-in for RuStore's store-client factory (not served by any registry): only its class is used, as a lock. */
public final class StoreClientFactory {
    private StoreClientFactory() {
    }
}
