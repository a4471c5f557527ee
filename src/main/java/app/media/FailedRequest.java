/*
 * An Exchange that already holds its failure: the constructor wraps the error in a ResultPair with
 * 2 as the third argument, and getErrorResponse and getFailure both return that same pair. isReady
 * always answers false, and retryAttempt, cancel and getRequest throw IllegalStateException
 * instead of doing work.
 */
package app.media;

import okhttp3.internal.connection.RealConnection;

public final class FailedRequest implements Exchange {
    public final ResultPair errorResponse;

    public FailedRequest(Throwable error) {
        this.errorResponse = new ResultPair(this, error, 2);
    }

    @Override // app.media.Exchange
    public final Exchange retryAttempt() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override // app.media.Exchange
    public final ResultPair getErrorResponse() {
        return this.errorResponse;
    }

    @Override // app.media.Exchange
    public final RealConnection getRequest() {
        throw new IllegalStateException("unexpected call");
    }

    @Override // app.media.Exchange
    public final boolean isReady() {
        return false;
    }

    @Override // app.media.Exchange
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override // app.media.Exchange
    public final ResultPair getFailure() {
        return this.errorResponse;
    }
}
