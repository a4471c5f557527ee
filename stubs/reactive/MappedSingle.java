package reactive;

import kotlin.jvm.functions.Function1;
import scheduling.Disposable;
import taskimpl.BaseTask;

/**
 * Stand-in for RuStore's Single.map (not served by any registry): passes the source's value
 * through the mapper; a mapper that throws turns into the error.
 */
public final class MappedSingle extends BaseTask {
    public final BaseTask source;
    public final Function1<Object, ?> mapper;

    public MappedSingle(BaseTask source, Function1<Object, ?> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        source.subscribe(new MapObserver(observer, mapper));
    }

    /** Maps the value on its way to the downstream observer. */
    private static final class MapObserver implements SourceObserver {
        private final SourceObserver downstream;
        private final Function1<Object, ?> mapper;

        MapObserver(SourceObserver downstream, Function1<Object, ?> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(Object value) {
            Object mapped;
            try {
                mapped = mapper.invoke(value);
            } catch (Throwable error) {
                downstream.onError(error);
                return;
            }
            downstream.onSuccess(mapped);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }
    }
}
