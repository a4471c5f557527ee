/** Stand-in for datatransport's SchedulerConfig.ConfigValue (transport-runtime is not on the class path): only the members this project calls. */
package scheduling;

import java.util.Set;

public class ConfigValue {
    public final Set<Flag> flags;

    public ConfigValue(Set<Flag> flags) {
        this.flags = flags;
    }
}
