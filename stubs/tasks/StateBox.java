package tasks;

import android.content.Context;
import android.content.Intent;

import di.AppUpdateServiceConnection;
import di.ProviderServiceConnection;
import di.ReviewResultHandler;
import di.UnitTrigger;
import errors.SdkError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ReviewResultListener;
import ru.rustore.sdk.review.model.ReviewInfo;
import storage.ContextStore;

/**
 * Stand-in for RuStore review's request bodies (not served by any registry), run by
 * flows.FlowWrapper. Kind 2 requests a review flow, kind 3 launches one for the ReviewInfo in
 * {@link #argument}; both bind the store's review service through the SDK's own connections in
 * di/. Where the store is not installed the bind fails and the request fails with an SdkError.
 */
public final class StateBox implements Function1<ReviewResultListener, Unit> {
    public final Object registry;
    public final int kind;
    public final Object argument;

    public StateBox(Object registry, int kind) {
        this(registry, kind, null);
    }

    public StateBox(Object registry, int kind, Object argument) {
        this.registry = registry;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Unit invoke(ReviewResultListener emitter) {
        Context context = ((ContextStore) registry).context;
        String applicationId = context.getPackageName();
        android.content.ServiceConnection connection = kind == 3
                ? new ProviderServiceConnection(context, (ReviewInfo) argument, applicationId,
                        new UnitTrigger(emitter, 0), new ReviewResultHandler(emitter, 0))
                : new AppUpdateServiceConnection(context, applicationId,
                        new ReviewResultHandler(emitter, 3), new ReviewResultHandler(emitter, 0));
        Intent intent = new Intent("ru.vk.store.provider.review.ReviewProvider").setPackage("ru.vk.store");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            com.bumptech.glide.d.H(context, connection);
            emitter.onError(new SdkError("RuStore is not installed"));
        }
        return Unit.INSTANCE;
    }
}
