/*
 * Serves two roles chosen by the caller. As a kf1 it forwards the stored flag and the received
 * event to one of three ib0 routines. As a success listener it stores the flag under
 * proxy_retention in the preferences returned by ia.k_2.F.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import yads.ib0;
import yads.kf1;
import yads.xe;
import yads.ze;

public final class ProxyRetentionListener implements OnSuccessListener, kf1 {

    public final int mode;
    public final Object target;
    public final boolean enabled;

    public ProxyRetentionListener(int readableOffset, Object obf, boolean converted) {
        this.mode = readableOffset;
        this.target = obf;
        this.enabled = converted;
    }

    @Override public void invoke(Object age) {
        // Mode 0 uses ib0.a, mode 1 uses ib0.c, and any other mode uses ib0.b.
        switch (this.mode) {
            case 0:
                ib0.a((xe) this.target, this.enabled, (ze) age);
                break;
            case 1:
                ib0.c((xe) this.target, this.enabled, (ze) age);
                break;
            default:
                ib0.b((xe) this.target, this.enabled, (ze) age);
                break;
        }
    }

    @Override public void onSuccess(Object t) {
        Context context = (Context) this.target;
        // The success result is a Void and is not used.
        Void unused = (Void) t;
        SharedPreferences.Editor editor = ia.k_2.F(context).edit();
        editor.putBoolean("proxy_retention", this.enabled);
        // apply writes to disk asynchronously, so the value may not be on disk when onSuccess
        // returns, though readers of the same preferences object already see it.
        editor.apply();
    }
}
