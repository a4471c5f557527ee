package reactive;

import scheduling.Disposable;

/** Stand-in for RuStore's reactive single observer (not served by any registry). */
public interface SourceObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
