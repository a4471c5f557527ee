package appupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base binder for {@link AppUpdateProvider}.
 */
public abstract class AppUpdateProviderStub extends Binder implements AppUpdateProvider {

    /**
     * Converts the provided {@link IBinder} instance to an {@link AppUpdateProvider} instance.
     * If the binder's local interface already implements {@link AppUpdateProvider}, it is returned.
     * Otherwise, a proxy is created to handle the communication.
     *
     * @param binder The {@link IBinder} instance to convert.
     * @return An {@link AppUpdateProvider} instance.
     */
    public static AppUpdateProvider asInterface(IBinder binder) {
        // The descriptor must match the one the service side registers, or the lookup always
        // misses and even in-process calls go through a proxy.
        IInterface queriedLocalInterface =
                binder.queryLocalInterface("ru.vk.store.provider.appupdate.AppUpdateProvider");
        if (queriedLocalInterface != null && queriedLocalInterface instanceof AppUpdateProvider) {
            return (AppUpdateProvider) queriedLocalInterface;
        }
        // A null binder has already thrown above; any other non-matching binder is wrapped in a
        // proxy.
        return new AppUpdateProviderProxy(binder);
    }

}
