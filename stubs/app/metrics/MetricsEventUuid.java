package app.metrics;

/** Stand-in for RuStore metrics' event id (not served by any registry): a UUID string. */
public final class MetricsEventUuid {
    public final String value;

    public MetricsEventUuid(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MetricsEventUuid(value=" + value + ")";
    }
}
