package logging;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for RuStore's default error consumer (not served by any registry): logs the error. */
public final class ErrorLogger implements Function1<Object, Unit> {
    public static final ErrorLogger DEFAULT = new ErrorLogger();

    @Override
    public Unit invoke(Object error) {
        Log.w("RuStoreSdk", "RuStore call failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
