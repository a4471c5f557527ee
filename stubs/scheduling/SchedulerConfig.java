/** Stand-in for datatransport's SchedulerConfig (transport-runtime is not on the class path): only the members this project calls. */
package scheduling;

import java.util.Map;

import transport.Priority;

public class SchedulerConfig {
    /** ConfigValue by Priority. */
    public final Map<Priority, ConfigValue> configs;

    public SchedulerConfig(Map<Priority, ConfigValue> configs) {
        this.configs = configs;
    }

    /** Delay before the next upload attempt; the stand-in schedules at once. */
    public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
        return 0;
    }
}
