/** Stand-in for OkHttp 5's RoutePlanner.ConnectResult (internal): a follow-up plan and a failure, both may be null. */
package connection;

public class ConnectResult {
    public final Plan nextPlan;
    public final Throwable failure;

    public ConnectResult(Plan nextPlan, Throwable failure) {
        this.nextPlan = nextPlan;
        this.failure = failure;
    }
}
