package update;

import appupdate.ReviewProviderProxy;
import appupdate.UpdateService;
import kotlin.Lazy;
import kotlin.LazyKt;
import java.util.concurrent.CopyOnWriteArraySet;
import ru.rustore.sdk.appupdate.model.AppUpdateOptions;

/**
 * Stand-in for RuStore's app-update manager (not served by any registry): state listeners, the
 * lazily made update service, the analytics proxy and the options of the last update request.
 */
public class AppUpdateController extends s5.p_2 {
    public final UpdateService repository = new UpdateService();
    public final CopyOnWriteArraySet<Object> stateListeners = new CopyOnWriteArraySet<>();
    public final Lazy<UpdateService> serviceLazy = LazyKt.lazy(() -> repository);
    public final ReviewProviderProxy reviewProvider = new ReviewProviderProxy();
    public AppUpdateOptions updateOptions;

    public AppUpdateController() {
        super(0);
    }
}
