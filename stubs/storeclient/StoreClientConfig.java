package storeclient;

import java.util.Collections;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for RuStore's store-client configuration (not served by any registry): lazily built
 * request headers and the API the bootstrap call goes to; this machine has no RuStore API, so
 * there are no headers and no API object.
 */
public final class StoreClientConfig {
    public final Lazy<Map<String, String>> lazyHeaders = LazyKt.lazy(Collections::emptyMap);
    public final Object api = null;
}
