package app.media;

import okhttp3.internal.connection.RealConnection;

/**
 * Stand-in for OkHttp's RoutePlanner.Plan (renamed, members renamed): one attempt to connect.
 */
public interface Exchange {
    /** Whether the plan is already connected. */
    boolean isReady();

    /** Connects TLS and the rest (connectTlsEtc). */
    ResultPair getErrorResponse();

    /** Connects TCP (connectTcp). */
    ResultPair getFailure();

    /** The connection once connected (handleSuccess). */
    RealConnection getRequest();

    void cancel();

    /** A plan to try again with, or null (retry). */
    Exchange retryAttempt();
}
