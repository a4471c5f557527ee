/*
 * Supplies one dependency per kind from a Database-held graph. Kind 0 returns the instance the
 * ContextComponent provider keeps for the context, kind 1 builds ReviewDependencies, and any other
 * kind builds ReviewAnalyticsRepository.
 */
package di

import android.content.Context
import data.Database
import kotlin.jvm.internal.Lambda
import app.metrics.ContextComponent

internal class DependencyFactory(
    val factory: Database,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ContextComponent.provider
                .get(factory.context as Context)
                .instance
            // Reading .value starts each lazy on first access, so this call can build those
            // repositories.
            1 -> ReviewDependencies(
                factory.reviewAnalyticsRepository.value,
                factory.sdkInfoRepository.value,
            )
            else -> ReviewAnalyticsRepository(
                factory.reviewMapper.value,
                factory.metricsClient.value,
            )
        }
    }
}
