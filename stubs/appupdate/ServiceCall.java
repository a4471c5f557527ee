package appupdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for a RuStore appupdate service request body (not served by any registry): plain. */
public final class ServiceCall implements Function0<Object> {
    public final UpdateService service;
    public final int kind;

    public ServiceCall(UpdateService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
