package app.media;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * Holds the call only weakly but keeps the payload strongly reachable.
 */
public final class WeakValueRef extends WeakReference {
    public final Object payload;

    public WeakValueRef(Call call, Object payload) {
        super(call);
        this.payload = payload;
    }
}
