package di;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the AIDL proxy of RuStore's review provider (not served by any registry). The
 * store's review service is a host this machine lacks; the calls are plain.
 */
public final class ReviewProviderProxy implements ReviewProvider {
    public final IBinder remote;

    public ReviewProviderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void requestReviewFlow(String applicationId, ReviewCallbackStub callback) {
    }

    public void launchReviewFlow(Bundle reviewInfo, String applicationId, ReviewCallbackStub callback) {
    }
}
