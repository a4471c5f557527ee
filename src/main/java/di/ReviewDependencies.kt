/*
 * Groups the two review repositories and creates an analytics object lazily from this holder.
 */
package di

import startup.AnalyticsInitializer

internal class ReviewDependencies(
    val reviewAnalyticsRepository: ReviewAnalyticsRepository,
    val sdkInfoRepository: SdkInfoRepository,
) {
    /**
     * The AnalyticsInitializer receives this holder and runs on the first read of .value; later
     * reads return the same result.
     */
    val lazyAnalytics = lazy(AnalyticsInitializer(this, 8))
}
