/** Stand-in for a Handler.Callback of a library (not public API): only the members this project calls. */
package messaging;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public HandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
