package appupdate;

import android.os.IBinder;

/** Stand-in for the AIDL proxy of RuStore's app-update provider (not served by any registry): its remote binder. */
public final class AppUpdateProviderProxy implements AppUpdateProvider {
    public final IBinder remote;

    public AppUpdateProviderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
