/*
 * Holds only a mode and implements many callback and factory interfaces; methods that switch on
 * mode pick a body, and the rest ignore it. Its bodies serialize an object to bytes, turn cursor
 * rows into transport contexts, test whether a cursor has rows, and build a component from
 * registered v5.a_2 values with a lazily shared helper. Others create views and listeners for ad
 * mediation and div tabs. When an instance is passed as MultiTargetHandler's argument, its mode
 * also steers the value lookup in that class's b.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Qualified;
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;
import com.yandex.mobile.ads.mediation.ironsource.isu;
import com.yandex.mobile.ads.mediation.ironsource.k2_2;
import com.yandex.mobile.ads.mediation.mintegral.mio;

import j5.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import s5.o_2;

import yads.bu;
import yads.gk1;
import yads.gz;
import yads.ke2;
import yads.kf1;
import yads.kn0;
import yads.kq0;
import yads.mk0;
import yads.pq0;
import yads.tk1;
import yads.uk1;
import yads.uq;
import yads.vq;
import yads.wl1;
import yads.wr;
import yads.xc0;
import yads.xi1;
import yads.xn0;

// Bundles several callback implementations; mode selects which body runs.
public final class SwitchingAdapter implements
        tk1,
        kf1,
        kn0,
        uq,
        wr,
        gz,
        pq0,
        bu,
        com.yandex.mobile.ads.mediation.bigoads.s_2,
        Continuation,
        a_2,
        l2.e,
        k2_2,
        v2.f_2,
        a5.f_2,
        com.yandex.mobile.ads.mediation.mintegral.v_2,
        HeightCalculatorFactory {

    public final int mode;

    public SwitchingAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int a(Object age) {
        // Ignores mode; casts to gk1 and delegates to uk1.b.
        return uk1.b((gk1) age);
    }

    @Override
    public void accept(Object ageRemovalTime) {
        // Mode 5 passes the mk0 with the constant 3 to xc0.a, mode 6 calls b, mode 7 calls a, and
        // any other mode calls c.
        switch (this.mode) {
            case 5:
                xc0.a(3, (mk0) ageRemovalTime);
                break;
            case 6:
                ((mk0) ageRemovalTime).b();
                break;
            case 7:
                ((mk0) ageRemovalTime).a();
                break;
            default:
                ((mk0) ageRemovalTime).c();
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 17:
                t5.e obj = (t5.e) input;
                // The getClass calls act as null checks, throwing NullPointerException on a null
                // input or serializer.
                obj.getClass();
                ac.a_2 serializer = o_2.a;
                serializer.getClass();
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // An IOException is swallowed, so the caller gets whatever bytes were written
                // before the failure, possibly an empty array.
                try {
                    serializer.d(obj, stream);
                } catch (IOException unused) { }
                return stream.toByteArray();
            case 20:
                // Mode 20 reads column 1 as the backend name, column 2 as a priority code and
                // column 3 as Base64 extras; closing the cursor is left to the caller.
                Cursor cursor = (Cursor) input;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    o2.i_2 builder = o2.s_2.a();
                    String backendName = cursor.getString(1);
                    if (backendName == null) {
                        throw new NullPointerException("Null backendName");
                    }
                    builder.a = backendName;
                    // The integer column is mapped to a priority by y2.a_2.b.
                    builder.c = y2.a_2.b(cursor.getInt(2));
                    String extras = cursor.getString(3);
                    // A null extras column stays null; otherwise it is decoded with Base64 flag 0,
                    // the DEFAULT setting.
                    builder.b = extras == null
                                      ? null
                                      : Base64.decode(extras, 0);
                    arrayList.add(builder.a());
                }
                return arrayList;
            default:
                // Other modes report whether the cursor has at least one row, as a boxed Boolean.
                return ((Cursor) input).getCount() > 0;
        }
    }

    @Override
    public Object b(a5.y_2 container) {
        // Collects every v5.a_2 registered without a qualifier.
        Set components = container.d(Qualified.unqualified(v5.a_2.class));
        // Lazily created shared instance, guarded by double-checked locking.
        v5.c instance = v5.c.b;
        if (instance == null) {
            synchronized (v5.c.class) {
                instance = v5.c.b;
                // Reading the field again inside the lock stops two threads from each creating an
                // instance.
                if (instance == null) {
                    v5.c.b = instance = new v5.c(0);
                }
            }
        }
        // Each call returns a new v5.b, but all of them share the single v5.c.
        return new v5.b(components, instance);
    }

    @Override
    public kq0[] createExtractors() {
        return xi1.a();
    }

    @Override
    public vq fromBundle(Bundle bundle) {
        return wl1.a(bundle);
    }

    @Override
    public ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(
            ViewGroup viewGroup, MeasureTabHeightFn measureTabHeightFn, GetTabCountFn type) {
        // Returns a fresh calculator on each call, built on the given view group and tab
        // callbacks.
        return new DynamicCardHeightCalculator(viewGroup, measureTabHeightFn, type);
    }

    @Override
    public void invoke(Object age) {
        int currentMode = this.mode;
        ke2 listener = (ke2) age;
        // Mode 1 signals the first rendered frame on the listener; other modes pass it to xn0.b.
        switch (currentMode) {
            case 1:
                listener.onRenderedFirstFrame();
                break;
            default:
                xn0.b(listener);
                break;
        }
    }

    @Override
    public Object then(Task task) {
        // Mode 14 returns 403 and every other mode returns -1, boxed as an Integer; the task
        // itself is never inspected.
        int event = -1;
        switch (mode) {
            case 14:
                event = 403;
                break;
            default: break;
        }
        return event;
    }

    @Override
    public View a(final Context context) {
        // Modes 12 and 13 build bigoads views, 18 and 19 ironsource views, and 27 or any unlisted
        // mode mintegral views through mio.a or mio.b.
        switch (this.mode) {
            case 12:
                return com.yandex.mobile.ads.mediation.bigoads.l0_2.a(context);
            case 13:
                return com.yandex.mobile.ads.mediation.bigoads.l0_2.b(context);
            case 18:
                return isu.b(context);
            case 19:
                return isu.a(context);
            case 27:
                return mio.a(context);
            default:
                return mio.b(context);
        }
    }
}
