/*
 * Wraps the data of an analytics event whose name is fixed as sdkInfo. Equality and hashing depend
 * only on eventData, so two events with equal maps are interchangeable as keys.
 */
package di

internal class ReviewAnalyticsEvent(val eventData: Map<String, Any>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewAnalyticsEvent) return false
        var result: Boolean = true
        result = result and (eventData == other.eventData)
        return result
    }

    override fun hashCode(): Int {
        // 249895160 is "sdkInfo".hashCode() * 31
        return eventData.hashCode() + 249895160
    }

    override fun toString(): String {
        // The event name is a literal here, not a field.
        return "ReviewAnalyticsEvent(eventName=sdkInfo, eventData=" + eventData + ')'
    }
}
