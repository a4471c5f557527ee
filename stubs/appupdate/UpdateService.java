package appupdate;

import kotlin.jvm.functions.Function0;
import reactive.CallableSingle;
import taskimpl.BaseTask;

/**
 * Stand-in for RuStore's app-update repository/service (not served by any registry): runs a
 * request body as a single.
 */
public final class UpdateService {
    public BaseTask request(Function0<?> body) {
        return new CallableSingle(body);
    }

    public BaseTask execute(Function0<?> body) {
        return new CallableSingle(body);
    }
}
