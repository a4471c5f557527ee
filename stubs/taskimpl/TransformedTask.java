package taskimpl;

import kotlin.jvm.functions.Function1;
import reactive.SourceObserver;
import scheduling.Disposable;

/**
 * Stand-in for RuStore's Single.flatMap (not served by any registry): the source's value goes
 * through the step; a single the step returns is subscribed to, any other value is the result.
 */
public final class TransformedTask extends BaseTask {
    public final BaseTask source;
    public final Function1<Object, ?> step;

    public TransformedTask(BaseTask source, Function1<Object, ?> step) {
        this.source = source;
        this.step = step;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        source.subscribe(new SourceObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(Object value) {
                Object next;
                try {
                    next = step.invoke(value);
                } catch (Throwable error) {
                    observer.onError(error);
                    return;
                }
                if (next instanceof BaseTask) {
                    ((BaseTask) next).subscribe(observer);
                } else {
                    observer.onSuccess(next);
                }
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
