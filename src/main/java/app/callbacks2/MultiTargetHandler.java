/*
 * Holds a mode and two untyped slots, target and argument, and implements many callback interfaces
 * so one instance can serve as whichever the caller needs. Each method casts the slots to the
 * types it expects, so a mismatched construction only fails with ClassCastException when that
 * method runs. Some methods ignore mode and others switch on it. The largest body, apply, loads a
 * batch of events from a SQLite database across priorities and attaches their event_metadata rows;
 * execute deletes events by id or records invalid payloads, and b builds a component either inside
 * a trace section or from a device-derived string.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import messaging.EnhancedIntentService;
import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.my.target.c3_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.f1_2;
import com.my.target.g7;
import com.my.target.h3_2;
import com.my.target.hc_2;
import com.my.target.l3_2;
import com.my.target.nb_2;
import com.my.target.p3_2;
import com.my.target.v5_2;
import com.my.target.w3;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;
import com.yandex.mobile.ads.mediation.bigoads.bam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import n1.t2_2;

import yads.aw1;
import yads.ib0;
import yads.je2;
import yads.kf1;
import yads.mj3;
import yads.q31;
import yads.r31;
import yads.u31;
import yads.uv1;
import yads.xe;
import yads.ze;

// Bundles several two-argument callback implementations; mode selects which body runs.
public final class MultiTargetHandler implements kf1, q31, aw1,
        com.yandex.mobile.ads.mediation.bigoads.q_2,
        OnCompleteListener,
        Continuation,
        w2.b,
        v2.f_2,
        a5.f_2,
        com.my.target.l_2.b,
        f1_2.a_2,
        com.my.target.j0.d,
        com.my.target.l1,
        TabTitlesLayoutView.OnScrollChangedListener,
        com.my.target.o0_2 {

    /**
     * Picks the branch in the methods that switch; the values tested here are 0, 3, 7, 10 and 12,
     * and any other value takes each switch's default.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Parameters map in order to mode, target and argument, whatever their names suggest.
     */
    public MultiTargetHandler(int first, Object secondary, Object obj) {
        this.mode = first;
        this.target = secondary;
        this.argument = obj;
    }

    /**
     * Ignores mode; passes the stored FrameLayout with the received View and WindowInsets to the
     * activity helper and returns that call's result unchanged.
     */
    @Override public Object a(Object age, Object age2) {
        return ((MyTargetActivity.a_2) this.target).a((FrameLayout) this.argument, (View) age, (WindowInsets)age2);
    }

    /**
     * Receives the open database; target supplies the store and its config, and argument supplies
     * the backend name, priority and extras of the request.
     */
    @Override public Object apply(Object age) {
        v2.h_2 event = (v2.h_2) this.target;
        o2.j_2 eventContext = (o2.j_2) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) age;
        // config.b is the total event limit that the loop below shares across priorities.
        v2.a_2 config = event.e;

        // First fetches events for the requested priority itself.
        ArrayList events = event.p(database, eventContext, config.b);

        // Fill the remaining capacity with events of the other priorities.
        for (l2.d priority : l2.d.values()) {
            // Skips the requested priority, because it was already queried above.
            if (priority != eventContext.c) {
                // Example: a limit of 200 with 150 events already found leaves 50 for the next
                // priority; once the list reaches the limit the loop stops early.
                int remaining = config.b - events.size();
                if (remaining <= 0) {
                    break;
                }

                // Builds a request that keeps the backend name and extras but swaps in this
                // priority.
                o2.i_2 builder = o2.s_2.a();
                String backendName = eventContext.a;
                if (backendName == null) {
                    throw new NullPointerException("Null backendName");
                }
                builder.a = backendName;
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.c = priority;
                builder.b = eventContext.b;
                events.addAll(event.p(database, builder.a(), remaining));
            }
        }

        // Maps each event id to the set of its metadata pairs.
        HashMap<Long, Set<v2.g_2>> hashMap = new HashMap<>();
        StringBuilder append = new StringBuilder();
        // Builds a comma-separated id list, so ids 4, 9 and 12 give event_id IN (4,9,12); with no
        // events it becomes event_id IN (), which SQLite accepts and which matches no rows.
        append.append("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            append.append(((v2.b) events.get(i)).a);
            if (i < events.size() - 1) {
                append.append(',');
            }
        }
        append.append(')');

        // Column indexes 0, 1 and 2 read below follow the order of this projection.
        Cursor query = database.query(
                "event_metadata", new String[]{
                        "event_id", "name", "value"}, append
                                                      .toString(), null, null, null, null
        );
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set<v2.g_2> set = hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet<>();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new v2.g_2(query.getString(1), query.getString(2)));
            }
        } finally {
            // Runs in a finally block so the cursor is closed even if reading a row throws.
            query.close();
        }

        // Attach the loaded metadata to each event that has any.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            v2.b next = (v2.b) listIterator.next();
            long id = next.a;
            // Events with no metadata rows are left as they were loaded.
            if (hashMap.containsKey(Long.valueOf(id))) {
                // Each loaded pair is added to the builder obtained from the event's c field.
                t2_2 metadataBuilder = next.c.c();
                for (v2.g_2 metadata : hashMap.get(Long.valueOf(id))) {
                    metadataBuilder.b(metadata.a, metadata.b);
                }
                // Rebuilds the event with the same id and b but the enriched data, and swaps it in
                // through the iterator so the list order is kept.
                listIterator.set(new v2.b(id, next.b, metadataBuilder.c()));
            }
        }
        // Returns the same list that was filled above.
        return events;
    }

    @Override public void b() {
        ((g7) this.target).b((com.my.target.k_2) this.argument);
    }

    public void c(Bitmap bitmap) {
        // Ignores mode; passes target, argument and the bitmap to a static u31 routine.
        u31.a((r31) this.target, (u31) this.argument, bitmap);
    }

    public void d(String error) {
        // Mode 3 reports the error through uv1 with the stored string; any other mode reports it
        // through bam with the stored banner size.
        switch (this.mode) {
            case 3:
                uv1.a((uv1) this.target, (String) this.argument, error);
                break;
            default:
                bam.a((MediatedBidderTokenLoadListener) this.target, (MediatedBannerSize) this.argument, error);
                break;
        }
    }

    @Override public Object execute() {
        switch (this.mode) {
            // Mode 7 deletes the events whose ids are in argument from the store reached through
            // target.
            case 7:
                u2.e primary = (u2.e) this.target;
                Iterable secondary = (Iterable) this.argument;
                // Throws NullPointerException if the store is missing, before any other work.
                Objects.requireNonNull((v2.h_2) primary.c_3);

                // An empty id collection returns without touching the database.
                if (!secondary.iterator().hasNext()) {
                    return null;
                }

                StringBuilder append = new StringBuilder();
                append.append("DELETE FROM events WHERE _id in ");
                // s renders the ids as the parenthesised list; the statement is compiled and run
                // directly, without bound arguments.
                append.append(v2.h_2.s(secondary));
                ((v2.h_2) primary.c_3).m().compileStatement(append.toString()).execute();
                return null;
            // Any other mode passes each map entry to q as its integer value widened to long, the
            // INVALID_PAYLOD reason and its string key.
            default:
                u2.e owner = (u2.e) this.target;
                HashMap<String, Integer> hashMap = (HashMap<String, Integer>) this.argument;
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    ((v2.h_2) owner.i).q((long) entry.getValue(), r2.c.INVALID_PAYLOD, entry.getKey());
                }
                break;
        }
        // Both branches return null, so the result carries no data.
        return null;
    }

    @Override public void invoke(Object age) {
        // Mode 0 treats argument as mj3 and any other mode treats it as je2; both go to an
        // overloaded ib0.a with the target and the ze event.
        switch (this.mode) {
            case 0:
                ib0.a((xe) this.target, (mj3) this.argument, (ze) age);
                break;
            default:
                ib0.a((xe) this.target, (je2) this.argument, (ze) age);
                break;
        }
    }

    @Override public void onComplete(Task task) {
        // The task's outcome is ignored; once it completes, the stored intent is handed to the
        // service.
        EnhancedIntentService service = (EnhancedIntentService) this.target;
        Intent intent = (Intent) this.argument;
        // Reads a static field of the service without using its value.
        int unused = EnhancedIntentService.g;
        service.a(intent);
    }

    @Override public Object then(Task task) {
        // Removes the stored key from the registry's map and passes the task on unchanged.
        s5.i_2 registry = (s5.i_2) this.target;
        String str = (String) this.argument;
        // The removal happens while holding the registry's monitor.
        synchronized (registry) {
            ((ArrayMap) registry.b).remove(str);
        }
        return task;
    }

    @Override
    public void a() {
        ((hc_2) this.target).d((String) this.argument);
    }

    @Override public Object b(a5.y_2 container) {
        switch (this.mode) {
            // Mode 10 builds a named v5.a_2 whose value comes from a context lookup chosen by the
            // nested adapter's mode.
            case 10:
                String name = (String) this.target;
                SwitchingAdapter adapter = (SwitchingAdapter) this.argument;
                // The Context is resolved from the container passed in.
                Context context = (Context) container.a(Context.class);

                String str;

                // Adapter mode 22 gives the target SDK, 23 the minimum SDK, 24 the device form
                // factor, and anything else the installer package name.
                switch (adapter.mode) {
                    case 22:
                        ApplicationInfo info = context.getApplicationInfo();
                        // Missing application info yields an empty string rather than null.
                        str = info != null ? String.valueOf(info.targetSdkVersion) : "";
                        break;
                    case 23:
                        ApplicationInfo info2 = context.getApplicationInfo();
                        str = info2 != null ? String.valueOf(info2.minSdkVersion) : "";
                        break;
                    case 24:
                        // Checks run in the order television, watch, automotive, embedded, so the
                        // first matching feature wins; embedded is tested only on API 26 or later.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str = "auto";
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str = "embedded";
                        } else {
                            str = "";
                        }
                        break;
                    default:
                        String packageName = context.getPackageName();
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
                        // Spaces and slashes become underscores, so an installer named a/b c gives
                        // a_b_c; an unknown installer gives an empty string.
                        str = installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
                        break;
                }
                return new v5.a_2(name, str);
            // Other modes wrap the component factory call in a trace section named by target, and
            // the finally block ends the section even when the factory throws.
            default:
                String sectionName = (String) this.target;
                a5.c component = (a5.c) this.argument;
                try {
                    Trace.beginSection(sectionName);
                    return component.f.b(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override public void a(com.my.target.t_2 running, com.my.target.m_2 m) {
        // Mode 12 forwards to c3_2 with a w3 argument and the running item as h3_2; any other mode
        // forwards to l3_2 with v5_2 and p3_2.
        switch (this.mode) {
            case 12:
                ((c3_2) this.target).b((w3) this.argument, (h3_2) running, m);
                break;
            default:
                ((l3_2) this.target).b((v5_2) this.argument, (p3_2) running, m);
                break;
        }
    }

    /**
     * Ignores mode; passes the stored argument and the received object, cast to com.my.target.b,
     * to the nb_2 target.
     */
    @Override public void a(Object redacted) {
        ((nb_2) this.target).a((nb_2.a_2) this.argument, (com.my.target.b) redacted);
    }
}
