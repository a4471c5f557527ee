package taskimpl;

import reactive.SourceObserver;

/**
 * Stand-in for the base class of RuStore's reactive single (not served by any registry): a
 * deferred computation that hands one result or one error to each observer that subscribes.
 */
public abstract class BaseTask {
    /** Starts the computation for this observer. */
    public abstract void subscribe(SourceObserver observer);
}
