package errors;

/** Stand-in for RuStore's SDK error (not served by any registry): an exception with a message. */
public class SdkError extends RuntimeException {
    public SdkError(String message) {
        super(message);
    }
}
