/*
 * Builds review-layer objects on demand as a no-argument function. Kind 0 returns a new
 * ReviewMapper and kind 1 returns a new SdkInfoRepository, and each invoke builds a fresh object.
 */
package di

import data.Database
import download.DownloadCompletionCallback
import kotlin.jvm.internal.Lambda
import network.ApiClient

internal class RepositoryFactory private constructor(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function0<Any?> {
    constructor(arity: Int) : this(arity, 0)

    /**
     * The factory argument is not stored; this constructor only selects kind 1.
     */
    constructor(factory: Database) : this(0, 1)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ReviewMapper()
            else -> SdkInfoRepository(ApiClient(27), ApiClient(26), DownloadCompletionCallback(26))
        }
    }

    companion object {
        /**
         * Shared kind 0 instance, which builds a new ReviewMapper on each call.
         */
        val INSTANCE = RepositoryFactory(0)
    }
}
