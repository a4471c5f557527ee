/*
 * Binder-based interface with calls to check for an update and report a status.
 */
package appupdate;

import android.os.IInterface;

public interface AppUpdateService extends IInterface {

    void checkForUpdate();

    void notifyStatus(int status, String errorCode);
}
