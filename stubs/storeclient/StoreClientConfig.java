package storeclient;

import java.util.Collections;

import runtime.LazyValue;

/**
 * Stand-in for RuStore's store-client configuration (not served by any registry): lazily built
 * request headers and the API the bootstrap call goes to; this machine has no RuStore API, so
 * there are no headers and no API object.
 */
public final class StoreClientConfig {
    public final LazyValue lazyHeaders = new LazyValue(Collections::emptyMap);
    public final Object api = null;
}
