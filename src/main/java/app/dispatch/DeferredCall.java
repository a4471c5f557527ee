/*
 * Captures a target, tag, payload and time at construction and replays them as a single call when
 * run, so the call can be handed to anything that runs a Runnable. Mode picks which call; the
 * second constructor always sets mode 3.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.my.tracker.obfuscated.e0_2;
import com.vungle.ads.internal.protos.Sdk$SDKMetric;
import com.vungle.ads.internal.util.k_2;
import com.vungle.ads.p_2;

import java.util.Map;

// Runs one of several captured calls, chosen by mode; mode 3 is the Vungle metric call.
public final class DeferredCall implements Runnable {

    public final int mode;
    public final Object target;
    public final long time;
    public final Object payload;
    public final String tag;

    public DeferredCall(Object t, String s, Object p, long l, int m) {
        mode = m;
        target = t;
        tag = s;
        payload = p;
        time = l;
    }

    /**
     * Takes its arguments in the order of the metric call rather than field order.
     */
    public DeferredCall(Sdk$SDKMetric.b b, long l, k_2 k, String s) {
        mode = 3;
        target = b;
        time = l;
        payload = k;
        tag = s;
    }

    @Override
    public final void run() {
        // Any mode other than 0, 1 or 2 takes the metric call, so the general constructor given 3
        // or more also ends here and needs a matching target and payload.
        switch (mode) {
            case 0:
                InMobiSdk.a((Context) target, tag, (SdkInitializationListener) payload, time);
                break;
            case 1:
                e0_2.g((e0_2) target, tag, (Map) payload, time);
                break;
            case 2:
                e0_2.w((e0_2) target, tag, (String) payload, time);
                break;
            default:
                p_2.c((Sdk$SDKMetric.b) target, time, (k_2) payload, tag);
                break;
        }
    }
}
