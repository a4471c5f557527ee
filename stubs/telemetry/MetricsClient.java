package telemetry;

/** Stand-in for RuStore's metrics client (not served by any registry): plain. */
public final class MetricsClient {
}
