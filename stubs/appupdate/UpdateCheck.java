package appupdate;

import kotlin.jvm.functions.Function0;
import ru.rustore.sdk.appupdate.model.AppUpdateInfo;

/**
 * Stand-in for RuStore's update-info request body (not served by any registry). The store app is a
 * host this machine lacks, so the answer is what a device without it gets: no update available.
 */
public final class UpdateCheck implements Function0<Object> {
    public final UpdateService repository;
    public final int kind;

    public UpdateCheck(UpdateService repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE);
    }
}
