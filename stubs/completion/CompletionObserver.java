package completion;

/** Stand-in for RuStore's reactive completable observer (not served by any registry): only the members this project calls. */
public interface CompletionObserver {
    void onComplete();
}
