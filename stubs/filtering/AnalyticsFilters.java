package filtering;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the Firebase analytics connector's origin/event/parameter filter lists (SDK internal,
 * not on the class path): empty lists, so nothing is blocked.
 */
public final class AnalyticsFilters {
    public static final Set<String> blockedOrigins = Collections.emptySet();
    public static final Set<String> blockedEvents = Collections.emptySet();
    public static final FilterList blockedParams = new FilterList();

    private AnalyticsFilters() {
    }
}
