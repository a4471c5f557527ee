package reactive;

import kotlin.jvm.functions.Function0;
import taskimpl.BaseTask;

/**
 * Stand-in for RuStore's Single.fromCallable (not served by any registry): each subscriber gets
 * the callable's result, or what it throws as the error.
 */
public class CallableSingle extends BaseTask {
    public final Function0<?> callable;

    public CallableSingle(Function0<?> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        observer.onSubscribe(() -> { });
        Object value;
        try {
            value = callable.invoke();
        } catch (Throwable error) {
            observer.onError(error);
            return;
        }
        observer.onSuccess(value);
    }
}
