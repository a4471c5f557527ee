/** Stand-in for datatransport's SchedulerConfig.Flag (transport-runtime is not on the class path). */
package scheduling;

public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
