package app.metrics;

/** Stand-in for RuStore metrics' event storage (not served by any registry): the storage it delegates to. */
public final class MetricsStorage {
    public final Object delegate;

    public MetricsStorage(Object delegate) {
        this.delegate = delegate;
    }
}
