package analytics;

import android.os.Bundle;
import android.os.IBinder;

import di.ReviewCallbackStub;

/**
 * Stand-in for the AIDL proxy of RuStore's analytics provider (not served by any registry). The
 * store's service is a host this machine lacks; sending is plain.
 */
public final class AnalyticsProviderProxy implements AnalyticsProvider {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void sendEvent(String applicationId, String eventName, Bundle eventData, ReviewCallbackStub callback) {
    }
}
