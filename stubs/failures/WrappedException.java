package failures;

/** Stand-in for RuStore's wrapping error (not served by any registry): a message and a cause. */
public final class WrappedException extends RuntimeException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
