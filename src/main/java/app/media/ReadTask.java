/*
 * Task that collects one exchange's outcome for a ParallelFinder. It asks the exchange for its
 * failure result, turns any throwable from that call into a ResultPair with 2 as the third
 * argument, the same form FailedRequest builds, and puts the result into the finder's results only
 * while the exchange is still in its pending set.
 */
package app.media;

import tasks.Task;

public final class ReadTask extends Task {
    public final ParallelFinder queue;
    public final Exchange request;

    public ReadTask(String name, Exchange exchange, ParallelFinder finder) {
        super(name);
        this.request = exchange;
        this.queue = finder;
    }

    @Override
    public final long execute() {
        try {
            Exchange exchange = this.request;
            ResultPair result;
            try {
                result = exchange.getFailure();
            } catch (Throwable error) {
                result = new ResultPair(exchange, error, 2);
            }
            ParallelFinder finder = this.queue;
            if (finder.pending.contains(exchange)) {
                finder.results.put(result);
            }
            // Every normal completion returns -1L.
            return -1L;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
