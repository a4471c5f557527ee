/*
 * Holds one stored metrics event's uuid, name and data for migration.
 */
package app.metrics

data class MigrationDto(
    val uuid: MetricsEventUuid,
    val eventName: String,
    val eventData: Map<String, Any?>,
) {
    override fun toString(): String =
        "MigrationDtoVer1(uuid=$uuid, eventName=$eventName, eventData=$eventData)"
}
