package app.metrics;

import storage.ContextStore;

/** Stand-in for RuStore metrics' event recorder (not served by any registry): its state and sources. */
public final class MetricsEventRecorder {
    /** Set once the upload job has been scheduled. */
    public boolean initialized;
    public final ContextStore contextProvider;
    public final MetricsStorage storage;

    public MetricsEventRecorder(ContextStore contextProvider, MetricsStorage storage) {
        this.contextProvider = contextProvider;
        this.storage = storage;
    }
}
