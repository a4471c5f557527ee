package di

import telemetry.MetricsClient

/**
 * Holds a ReviewMapper and a MetricsClient.
 */
internal class ReviewAnalyticsRepository(val mapper: ReviewMapper, val metricsClient: MetricsClient)
