package data;

import di.DependencyFactory;
import di.RepositoryFactory;
import di.ReviewAnalyticsRepository;
import di.ReviewMapper;
import di.SdkInfoRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import telemetry.MetricsClient;

/**
 * Stand-in for RuStore review's dependency container (not served by any registry): the context and
 * lazily built dependencies, made by the project's SDK factories (di/).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Database {
    public final Object context;
    public final Lazy<ReviewMapper> reviewMapper;
    public final Lazy<MetricsClient> metricsClient;
    public final Lazy<SdkInfoRepository> sdkInfoRepository;
    public final Lazy<ReviewAnalyticsRepository> reviewAnalyticsRepository;

    public Database(Object context) {
        this.context = context;
        reviewMapper = (Lazy) LazyKt.lazy(RepositoryFactory.Companion.getINSTANCE());
        metricsClient = LazyKt.lazy(MetricsClient::new);
        sdkInfoRepository = (Lazy) LazyKt.lazy(new RepositoryFactory(this));
        reviewAnalyticsRepository = (Lazy) LazyKt.lazy(new DependencyFactory(this, 2));
    }
}
