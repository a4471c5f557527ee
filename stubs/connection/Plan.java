/** Stand-in for OkHttp 5's RoutePlanner.Plan (internal): only the members this project calls. */
package connection;

public interface Plan {
    boolean isReady();

    ConnectResult connect();

    ConnectResult finishConnect();

    Connection complete();
}
