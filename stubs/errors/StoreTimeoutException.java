package errors;

/** Stand-in for RuStore's store-connection timeout error (not served by any registry). */
public final class StoreTimeoutException extends SdkError {
    public StoreTimeoutException(String message) {
        super(message);
    }
}
