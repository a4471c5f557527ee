package appupdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for a RuStore appupdate lambda that sends an analytics event (not served by any registry): plain. */
public final class ProxyAction implements Function0<Object> {
    public final ReviewProviderProxy proxy;
    public final AnalyticsEvent event;
    public final int kind;

    public ProxyAction(ReviewProviderProxy proxy, AnalyticsEvent event, int kind) {
        this.proxy = proxy;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
