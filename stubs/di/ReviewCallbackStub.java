package di;

import android.content.ServiceConnection;
import android.os.Binder;

/**
 * Stand-in for the AIDL callback binder that RuStore's review and analytics services answer
 * through (not served by any registry): holds the connection it reports to.
 */
public final class ReviewCallbackStub extends Binder {
    public final ServiceConnection connection;

    public ReviewCallbackStub(ServiceConnection connection) {
        this.connection = connection;
    }

    public ReviewCallbackStub(ServiceConnection connection, byte variant) {
        this.connection = connection;
    }
}
