package taskimpl;

import kotlin.jvm.functions.Function0;
import reactive.CallableSingle;

/** Stand-in for RuStore's Single.fromCallable under its appupdate name (not served by any registry). */
public final class ActionTask extends CallableSingle {
    public ActionTask(Function0<?> body) {
        super(body);
    }
}
