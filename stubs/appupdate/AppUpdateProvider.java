package appupdate;

import android.os.IInterface;

/** Stand-in for RuStore's AIDL interface ru.vk.store.provider.appupdate.AppUpdateProvider (not served by any registry). */
public interface AppUpdateProvider extends IInterface {
}
