package components;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import storeclient.StoreClientConfig;

/**
 * Stand-in for RuStore's component holder (not served by any registry): one per process, created
 * under the lock of storeclient.StoreClientFactory, with a lazily built store-client configuration.
 */
public final class ComponentHolder {
    public static ComponentHolder instance;

    public final Context context;
    public final Lazy<StoreClientConfig> lazyConfig = LazyKt.lazy(StoreClientConfig::new);

    public ComponentHolder(Context context) {
        this.context = context;
    }
}
