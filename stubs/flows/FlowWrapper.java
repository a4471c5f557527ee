package flows;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import listeners.ReviewResultListener;
import reactive.SourceObserver;
import taskimpl.BaseTask;

/**
 * Stand-in for RuStore's Single.create (not served by any registry): the body gets an emitter and
 * reports one result or one error to it, now or later from another thread; what the body throws is
 * the error. Only the first report reaches the observer.
 */
public final class FlowWrapper extends BaseTask {
    public final Function1<ReviewResultListener, ?> body;

    public FlowWrapper(Function1<ReviewResultListener, ?> body) {
        this.body = body;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        observer.onSubscribe(() -> { });
        Emitter emitter = new Emitter(observer);
        try {
            body.invoke(emitter);
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }

    /** Hands the first report to the observer and drops later ones. */
    private static final class Emitter implements ReviewResultListener {
        private final SourceObserver observer;
        private final AtomicBoolean done = new AtomicBoolean();

        Emitter(SourceObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onSuccess(Object value) {
            if (done.compareAndSet(false, true)) {
                observer.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (done.compareAndSet(false, true)) {
                observer.onError(error);
            }
        }
    }
}
