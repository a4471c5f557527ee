package single;

import reactive.Value;

/** Stand-in for RuStore's reactive single observer under a third name (not served by any registry). */
public interface ResultObserver {
    void onEvent(Value subscription);

    void onSuccess(Object value);

    void onError(Throwable error);
}
