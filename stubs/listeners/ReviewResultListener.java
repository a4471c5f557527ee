package listeners;

/**
 * Stand-in for RuStore's result listener that the review and update service connections report to
 * (not served by any registry).
 */
public interface ReviewResultListener {
    void onSuccess(Object value);

    void onError(Throwable error);
}
