package appupdate;

import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the AIDL callback binder RuStore's app-update service answers through (not served by
 * any registry): holds the connection and its variant.
 */
public final class AppUpdateCallbackStub extends Binder implements IInterface {
    public final ServiceConnection connection;
    public final ServiceConnection owner;
    public final int variant;

    public AppUpdateCallbackStub(ServiceConnection connection, ServiceConnection owner, int variant) {
        this.connection = connection;
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
