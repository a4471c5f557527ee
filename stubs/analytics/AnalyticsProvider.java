package analytics;

import android.os.IInterface;

/** Stand-in for RuStore's AIDL interface ru.vk.store.provider.analytics.AnalyticsProvider (not served by any registry). */
public interface AnalyticsProvider extends IInterface {
}
