package appupdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.rustore.sdk.appupdate.model.AppUpdateInfo;

/**
 * Stand-in for RuStore appupdate update-flow bodies (not served by any registry), used
 * both as a request body and as the next step after one: plain.
 */
public final class ServiceAction implements Function0<Object>, Function1<Object, Object> {
    public final UpdateService service;
    public final AppUpdateInfo info;
    public final int kind;

    public ServiceAction(UpdateService service, AppUpdateInfo info, int kind) {
        this.service = service;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object previous) {
        return Unit.INSTANCE;
    }
}
