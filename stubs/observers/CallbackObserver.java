package observers;

import kotlin.jvm.functions.Function1;
import reactive.SourceObserver;
import scheduling.Disposable;

/**
 * Stand-in for RuStore's lambda observer behind subscribe(onSuccess, onError) (not served by any
 * registry).
 */
public final class CallbackObserver implements SourceObserver {
    public final Function1<Object, ?> onSuccess;
    public final Function1<Object, ?> onError;

    public CallbackObserver(Function1<Object, ?> onSuccess, Function1<Object, ?> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object value) {
        onSuccess.invoke(value);
    }

    @Override
    public void onError(Throwable error) {
        onError.invoke(error);
    }
}
