package appupdate;

import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the AIDL callback binder of RuStore's update-install request (not served by any
 * registry): holds the connection.
 */
public final class AppUpdateInstallCallback extends Binder implements IInterface {
    public final ServiceConnection connection;
    public final ServiceConnection owner;

    public AppUpdateInstallCallback(ServiceConnection connection, ServiceConnection owner) {
        this.connection = connection;
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
