/*
 * Wraps a no-argument static call as a Runnable so it can be scheduled, with the id fixed at
 * construction picking the call. Each run makes one call, except id 6, which only reads a static
 * field.
 */
package app.dispatch;

import com.applovin.impl.d7_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Cb;
import com.inmobi.media.D5;
import com.inmobi.media.L3;
import com.inmobi.media.O2;
import com.inmobi.media.oe;
import com.inmobi.media.s_2;
import com.inmobi.media.te;
import com.inmobi.media.x2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.ze;
import com.vungle.ads.p_2;

import io.appmetrica.analytics.impl.q0_2;

// Runs one of several static SDK calls, chosen by taskId.
public final class InitTask implements Runnable {

    /**
     * Never changes after construction, so one instance runs the same call every time.
     */
    public final int taskId;

    public InitTask(int id) {
        taskId = id;
    }

    @Override
    public final void run() {
        // Ids 0 to 18 map to fixed calls; any other id, negative or above 18, runs x2_2.a.
        switch (taskId) {
            case 0: InMobiSdk.b(); break;
            case 1: InMobiUnifiedIdService.a(); break;
            case 2: d7_2.c(); break;
            case 3: ze.g(); break;
            case 4: p_2.b(); break;
            case 5: q0_2.e(); break;
            case 6: {
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 7: Cb.c(); break;
            case 8: Cb.a(); break;
            case 9: D5.c(); break;
            case 10: L3.P(); break;
            case 11: L3.R(); break;
            case 12: L3.N(); break;
            case 13: L3.L(); break;
            case 14: O2.a(); break;
            case 15: oe.b(); break;
            case 16: s_2.e(); break;
            case 17: s_2.d(); break;
            case 18: te.f(); break;
            default: x2_2.a(); break;
        }
    }
}
