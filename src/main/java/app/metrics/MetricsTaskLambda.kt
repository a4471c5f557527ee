/*
 * Dispatches on an integer kind to one of ten small callbacks; the else branch covers 9 and every
 * other value, and each branch casts target and argument to the types it expects. The longest
 * branch records a metrics event: on the first call for a recorder it starts a background task and
 * registers a periodic job, then stores the encoded event as a row in an SQLite table. Other
 * branches build MetricsEvent values, subscribe a wrapped source, finish a job, pass service
 * connections to a helper, and build serialization descriptors or the alternate-name map for JSON
 * elements.
 */
package app.metrics

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.ServiceConnection
import android.database.sqlite.SQLiteDatabase
import android.os.PersistableBundle
import com.brilavia.emojistickerspack.screens.MainActivity
import customevents.CustomEventModel
import customevents.CustomEventServiceClient
import kotlinx.serialization.descriptors.SerialDescriptor
import encoding.MetricsEventEncoder
import events.MetricsEvent
import events.MetricsStorageException
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.Json
import jsonsupport.JsonNamingChecks
import observers.CallbackObserver
import reactive.CallableSource
import reactive.SourceObserver
import reactive.SubscribeOnSource
import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService
import schedulers.SchedulerProvider
import sdkinfo.SdkInfoModel
import serialization.EnumValuesSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import serializers.CachedSerializer
import serializers.EnumTypeDescriptor
import serializers.GeneratedDescriptor
import serializers.SerializerCache
import tasks.RecorderTaskLambda
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Runs one of several small callbacks, selected by [kind], on [target] and [argument]. */
@Suppress("UNCHECKED_CAST")
class MetricsTaskLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    /**
     * A wrong target or argument type for the chosen kind fails with ClassCastException before any
     * work is done.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val thisRef: MetricsEventRecorder = target as MetricsEventRecorder
                val msg: MetricsEvent = argument as MetricsEvent
                // Setup runs only while initialized is false, and the flag is set only after the
                // scheduling step, so an exception before that point leaves it false and setup
                // runs again on the next call.
                if (!thisRef.initialized) {
                    // The recorder task is wrapped as a source, passed with the background
                    // scheduler to a helper, and the result is subscribed with one callback per
                    // outcome.
                    val provider = CallableSource(
                        RecorderTaskLambda(thisRef, 4),
                    )
                    val result = com.bumptech.glide.d.C(
                        provider,
                        SchedulerProvider.background(),
                    )
                    result.subscribe(
                        CallbackObserver(
                            RecorderCallbackLambda(thisRef, 0),
                            RecorderCallbackLambda(thisRef, 1),
                        ),
                    )
                    // Schedule the periodic upload job unless it is already pending.
                    val context = thisRef.contextProvider.context
                    val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
                    if (jobScheduler.allPendingJobs.none { it.id == 88123556 }) {
                        val componentName = ComponentName(context, SendMetricsEventJobService::class.java)
                        // Counts jobs already pending for the same service component under any id
                        // and passes that count to the job as an extra.
                        val pendingJobsCount = jobScheduler.allPendingJobs.count { it.service == componentName }
                        val extras = PersistableBundle()
                        extras.putInt("pending_jobs_count", pendingJobsCount)
                        // The period is 1440 minutes, which is 86,400,000 ms. The job is
                        // persisted, so it stays registered across reboots when the app holds the
                        // permission the platform requires for that.
                        jobScheduler.schedule(
                            JobInfo.Builder(88123556, componentName)
                                .setPeriodic(
                                    Integer.parseInt("1440").toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                                )
                                .setPersisted(true)
                                .setExtras(extras)
                                .build(),
                        )
                    }
                    // Set after scheduling, so a failed schedule call keeps the recorder
                    // uninitialized.
                    thisRef.initialized = true
                }
                val uuid: String = com.mbridge.msdk.advanced.manager.e.h("randomUUID().toString()")
                // The event is encoded to a string and stored as UTF-8 bytes in a blob column next
                // to its uuid.
                val bytes: ByteArray =
                    MetricsEventEncoder.encode(msg).toByteArray(Charsets.UTF_8)
                // Reaches the lazily opened database through two delegate layers; the first access
                // to value opens it.
                val database = ((thisRef.storage.delegate as MetricsStorage).delegate as MetricsDatabaseHelper)
                    .database as Lazy<SQLiteDatabase>
                val values = ContentValues()
                values.put("uuid", uuid)
                values.put("metrics_event", bytes)
                // A non-exclusive transaction lets readers proceed during the insert.
                // endTransaction in finally, once the transaction has begun, commits only if
                // setTransactionSuccessful was reached; otherwise it rolls back.
                var begun = false
                // Any failure inside the transaction, including opening the database, is rethrown
                // wrapped in MetricsStorageException.
                val inserted: Long = try {
                    database.value.beginTransactionNonExclusive()
                    // Without this flag a failed beginTransactionNonExclusive would lead to
                    // endTransaction being called with no open transaction.
                    begun = true
                    val rowId = database.value.insert("metrics_event_table", null, values)
                    database.value.setTransactionSuccessful()
                    rowId
                } catch (e: Throwable) {
                    throw MetricsStorageException(e)
                } finally {
                    if (begun) database.value.endTransaction()
                }
                // insert reports failure by returning -1 rather than throwing, so that case is
                // turned into its own MetricsStorageException naming the uuid.
                if (inserted == -1L) {
                    throw MetricsStorageException("Saving error MetricsEventUuid(value=$uuid)", null)
                }
                return Unit
            }
            1 -> {
                val thisRef: SendMetricsEventJobService =
                    target as SendMetricsEventJobService
                val params: JobParameters = argument as JobParameters
                // Only when d_3 is false is the job finished at once, with no reschedule
                // requested.
                if (!thisRef.d_3) {
                    thisRef.jobFinished(params, false)
                }
                return Unit
            }
            2 -> {
                val thisRef: SubscribeOnSource = target as SubscribeOnSource
                val observer: SourceObserver = argument as SourceObserver
                // Subscribes synchronously on whatever thread invokes this lambda.
                thisRef.source.subscribe(observer)
                return Unit
            }
            3 -> {
                val model: SdkInfoModel = argument as SdkInfoModel
                // Wraps the SDK info parameters as an event under the fixed name sdkInfo.
                return MetricsEvent(
                    "sdkInfo",
                    model.params,
                )
            }
            4 -> {
                val thisRef: SerializerCache = target as SerializerCache
                val serializer: KClass<*> = argument as KClass<*>
                // The factory's result may be null, and the cache wrapper holds it as it is.
                return CachedSerializer(
                    (thisRef.factory as (KClass<*>) -> Any?).invoke(
                        serializer,
                    ) as KSerializer<*>?,
                )
            }
            5 -> {
                val thisRef: EnumValuesSerializer = target as EnumValuesSerializer
                // An overriding descriptor wins. Otherwise one is built from the enum constants,
                // for example constants A and B give a descriptor named enumName with elements A
                // then B, all added with false.
                var result: GeneratedDescriptor? = thisRef.overriddenDescriptor as EnumTypeDescriptor?
                if (result == null) {
                    val enumName: String = argument as String
                    val enumValues = thisRef.values as Array<Enum<*>>
                    result = EnumTypeDescriptor(
                        enumName,
                        enumValues.size,
                    )
                    for (v in enumValues) {
                        result.addElement(
                            v.name,
                            false,
                        )
                    }
                }
                return result
            }
            6 -> {
                val thisRef: SerialDescriptor = target as SerialDescriptor
                val aJson: Json = argument as Json
                // Maps each alternate JSON name to the index of the element that declares it.
                // LinkedHashMap keeps declaration order.
                val builder: MutableMap<String, Int> = LinkedHashMap()
                JsonNamingChecks.checkNaming(
                    thisRef,
                    aJson,
                )
                var index: Int = 0
                val elementCount: Int = thisRef.elementsCount
                while (index < elementCount) {
                    run {
                        // singleOrNull yields null when an element carries more than one
                        // JsonNames annotation, so that element contributes no names.
                        val requestedName = (thisRef.getElementAnnotations(
                            index,
                        ) as Iterable<*>).filterIsInstance<JsonNames>().singleOrNull()?.names
                        if (requestedName != null) {
                            for (name in requestedName) {
                                // Two elements may not share a name. For example, element 0 naming
                                // a and b, then element 1 naming a, throws here. The same name
                                // repeated within one element throws too.
                                if (builder.containsKey(name)) {
                                    throw SerializationException(
                                        "The suggested name '" + name + "' for property " + thisRef.getElementName(
                                            index,
                                        ) + " is already one of the names for property " + thisRef.getElementName(
                                            builder.getValue(name),
                                        ) + " in " + thisRef,
                                    )
                                }
                                builder.put(
                                    name,
                                    index,
                                )
                            }
                        }
                    }
                    index++
                }
                // An empty result is returned as the shared empty map instead of the mutable
                // builder.
                return if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            7 -> {
                val thisRef: MainActivity = target as MainActivity
                // The connection is read from the ref when this runs, so it sees the value
                // assigned after the lambda was created.
                val serviceConnection: ServiceConnection =
                    (argument as Ref.ObjectRef<*>).element as ServiceConnection
                com.bumptech.glide.d.H(
                    thisRef,
                    serviceConnection,
                )
                return Unit
            }
            8 -> {
                val worker: CustomEventModel = argument as CustomEventModel
                // Copies the custom event's name and data into a MetricsEvent unchanged.
                return MetricsEvent(
                    worker.eventName,
                    worker.eventData,
                )
            }
            else -> {
                // Any kind not matched above, including 9, lands here and casts target to
                // CustomEventServiceClient.
                val thisRef: CustomEventServiceClient = target as CustomEventServiceClient
                val serviceConnection: ServiceConnection = argument as ServiceConnection
                com.bumptech.glide.d.H(
                    thisRef.context,
                    serviceConnection,
                )
                return Unit
            }
        }
    }
}
