package taskimpl;

import reactive.SourceObserver;

/** Stand-in for a RuStore single operator (not served by any registry): passes the source on. */
public final class DerivedTask extends BaseTask {
    public final BaseTask source;
    public final int kind;

    public DerivedTask(BaseTask source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void subscribe(SourceObserver observer) {
        source.subscribe(observer);
    }
}
