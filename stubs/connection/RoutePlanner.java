/** Stand-in for OkHttp 5's internal RoutePlanner (not public API): only the members this project calls. */
package connection;

import java.util.ArrayDeque;

public class RoutePlanner {
    public final CallOwner owner = new CallOwner();
    /** Plans to try before asking for a new one. */
    public final ArrayDeque<Plan> deferredPlans = new ArrayDeque<>();

    public Plan plan() throws java.io.IOException {
        throw new java.io.IOException("No route planner in this build");
    }

    public boolean hasNext(Connection failedConnection) {
        return !deferredPlans.isEmpty();
    }
}
