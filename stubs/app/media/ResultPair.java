package app.media;

/** Stand-in for OkHttp's RoutePlanner.ConnectResult (renamed): a plan and its failure. */
public final class ResultPair {
    public final Exchange plan;
    public final Throwable failure;

    /** The last argument is a default-argument mask and is not used. */
    public ResultPair(Exchange plan, Throwable failure, int mask) {
        this.plan = plan;
        this.failure = failure;
    }
}
