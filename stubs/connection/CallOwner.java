/** Stand-in for OkHttp 5's RealCall as the route planner sees it (internal): only the members this project calls. */
package connection;

public class CallOwner {
    public volatile boolean canceled;
}
