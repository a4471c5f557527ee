/*
 * Implements many single-method callback interfaces in one class. The mode given at construction
 * picks the branch in the methods that switch on it, and the other methods ignore it. Nothing ties
 * a mode to an interface, so a mode that matches no case runs the default branch of whichever
 * method is called. Several methods only forward their argument to a static helper.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.storage.database.DatabaseOpenHelperProvider;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Ao;
import io.appmetrica.analytics.impl.G0;
import io.appmetrica.analytics.impl.Jd;
import io.appmetrica.analytics.impl.O7;
import io.appmetrica.analytics.impl.Sd;
import io.appmetrica.analytics.impl.bl;
import io.appmetrica.analytics.impl.g2_2;
import io.appmetrica.analytics.impl.hn;
import io.appmetrica.analytics.impl.j6_2;
import io.appmetrica.analytics.impl.kn;
import io.appmetrica.analytics.impl.pl;
import io.appmetrica.analytics.impl.tk;
import io.appmetrica.analytics.impl.v2_2;
import io.appmetrica.analytics.impl.xo;
import io.appmetrica.analytics.impl.yo;

import internals.PrivateAccess;

import java.util.Map;

import org.json.JSONObject;

public final class MultiCallback implements
        bd.d,
        bd.c,
        GlideSuppliers.GlideSupplier,
        Div2ImageStubProvider,
        DivPreloader.Callback,
        Sd,
        FunctionWithThrowable,
        j6_2,
        kn,
        Ao,
        DivDownloader,
        f4.o_2,
        com.mbridge.msdk.config.component.info.provider.listener.a_2,
        l4.y_2,
        a5.f_2,
        DatabaseOpenHelperProvider,
        ValueValidator {
    public final int mode;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 8 routes the value to Jd.b; every other mode, including 0, uses Jd.a.
     */
    @Override
    public final bl a(G0 value) {
        switch (this.mode) {
            case 8:
                return Jd.b(value);
            default:
                return Jd.a(value);
        }
    }

    /**
     * The argument is cast by mode: 10 expects a UiModeManager, 12 an Activity, 13 a
     * SubscriptionManager, and any other mode an ActivityManager. An object of the wrong type
     * throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 10:
                return O7.a((UiModeManager) obj);
            case 12:
                return hn.b((Activity) obj);
            case 13:
                return pl.b((SubscriptionManager) obj);
            default:
                return v2_2.b((ActivityManager) obj);
        }
    }

    /**
     * Passes the container to a static method of the Firebase installations registrar, found by
     * the name in the string. That string must match the method's name in that class.
     */
    @Override
    public final Object b(a5.y_2 container) {
        return PrivateAccess.callStatic(FirebaseInstallationsRegistrar.class, "lambda$getComponents$0", container);
    }

    /**
     * An f4.a_2 is replaced by a new f4.c built from its a field; any other value is returned
     * unchanged.
     */
    @Override
    public final f4.d c(f4.d seek) {
        if (seek instanceof f4.a_2) {
            return new f4.c(((f4.a_2) seek).a);
        }
        return seek;
    }

    @Override
    public final void finish(boolean result) {
        DivPreloader.a(result);
    }

    // Checks whether copying an ALPHA_8 bitmap to a hardware bitmap fails on API 34
    @Override
    public final Object get() {
        // Any SDK other than 34 returns false without allocating anything. The boolean is
        // autoboxed to fit the Object return type.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        if (sdkInt == 34) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareCopy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The 1x1 source is recycled as soon as the copy attempt is done; the copy is recycled
            // only if one was made.
            bitmap.recycle();
            if (hardwareCopy == null) {
                needsWorkaround = true;
            }
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (hardwareCopy != null) {
                hardwareCopy.recycle();
            }
        }
        return needsWorkaround;
    }

    /**
     * All five branches apply the same test, so every mode accepts 0 and above and rejects
     * negatives such as -1. The cast needs a Long: any other type throws ClassCastException, and
     * null throws NullPointerException.
     */
    @Override
    public final boolean isValid(Object obj) {
        int i = this.mode;
        long parseLong = ((Long) obj).longValue();
        switch (i) {
            case 25:
                return parseLong >= 0;
            case 26:
                return parseLong >= 0;
            case 27:
                return parseLong >= 0;
            case 28:
                return parseLong >= 0;
            default:
                return parseLong >= 0;
        }
    }

    /**
     * Mode 2 logs a failure to finish an update install and mode 3 logs a failure to check for
     * updates, both with the stack trace. Other modes ignore the error.
     */
    @Override
    public final void onFailure(Throwable error) {
        switch (this.mode) {
            case 2: {
                FragmentManager fragmentManager = MainActivity.fragmentManager;
                Log.e("MainActivity", "Ошибка при завершении установки: " + error.getMessage(), error);
                break;
            }
            case 3: {
                FragmentManager fragmentManager = MainActivity.fragmentManager;
                Log.e("MainActivity", "Ошибка при проверке обновлений: " + error.getMessage(), error);
                break;
            }
            default: {
                FragmentManager fragmentManager = MainActivity.fragmentManager;
                break;
            }
        }
    }

    /**
     * Mode 0 ignores the result; any other mode logs a debug line saying the update install
     * succeeded.
     */
    @Override
    public final void onSuccess(Object obj) {
        FragmentManager fragmentManager = MainActivity.fragmentManager;
        switch (this.mode) {
            case 0:
                break;
            default:
                Log.d("MainActivity", "Установка обновления завершена успешно");
                break;
        }
    }

    /**
     * Mode 16 merges the two objects through xo; every other mode uses yo.
     */
    @Override
    public final JSONObject a(JSONObject first, JSONObject second) {
        switch (this.mode) {
            case 16:
                return xo.a(first, second);
            default:
                return yo.a(first, second);
        }
    }

    @Override
    public final void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a_2.b(map);
    }

    @Override
    public final boolean a(SQLiteDatabase database) {
        return tk.a(database);
    }

    @Override
    public final boolean a(Throwable error) {
        return g2_2.a(error);
    }
}
