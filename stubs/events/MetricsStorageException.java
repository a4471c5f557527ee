package events;

/** Stand-in for RuStore metrics' storage error (not served by any registry). */
public final class MetricsStorageException extends RuntimeException {
    public MetricsStorageException(Throwable cause) {
        super(cause);
    }

    public MetricsStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
